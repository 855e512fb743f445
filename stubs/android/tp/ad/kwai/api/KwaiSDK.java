// Stand-in for the Kwai ad SDK entry tp.ad.kwai.api.KwaiSDK: RefreshCountry reads the device locale's country.
package tp.ad.kwai.api;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.Locale;

public class KwaiSDK {
    public static String country = "";

    public static void RefreshCountry(Callback.TpAction.Action<Boolean> cb) {
        country = Locale.getDefault().getCountry();
        boolean known = !country.isEmpty();
        if (cb != null)
            ThreadUtils.runOnUiThread(() -> cb.Invoke(known));
    }
}
