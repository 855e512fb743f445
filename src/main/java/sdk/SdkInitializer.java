package sdk;

import com.blankj.utilcode.util.AppUtils;

import ad.util.AesCipher;

public abstract class SdkInitializer {

    /**
     * Runs after Utils.init. The download records of ImageLoader store URLs encrypted with
     * AesCipher, which has no key until this sets one.
     */
    public static void init() {
        AesCipher.setKey(AppUtils.getAppPackageName());
    }
}
