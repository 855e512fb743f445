/*
 * Static helpers that forward native ad load, show and hide requests for one placement to the
 * AdManager singleton. Loading reports its outcome through a callback, while showing and hiding
 * are passed straight through.
 */
package tp.ai.common.msg.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import tp.ai.red.ad.core.AdManager;
import tp.ai.utils.Callback.TpAction;

/**
 * Native ad calls for dialogs, handed to AdManager.
 */
public abstract class MsgAD {

    /**
     * With autoShow the loaded ad is shown into root before done runs.
     */
    public static void loadNativeAd(Activity activity, AdType adType, NativeAdUIType uiType, String uiName, boolean autoShow,
                                    TpAction.Action<Boolean> done, FrameLayout root) {
        AdManager.GetSingleton().LoadNative(activity, adType, uiType, loaded -> {
            if (loaded && autoShow) {
                AdManager.GetSingleton().ShowNative(uiName, activity, adType, uiType, null, root);
            }
            // done is optional; it receives the loaded flag as is, so false means loading failed,
            // and true is passed even when autoShow is off.
            if (done != null) {
                done.Invoke(loaded);
            }
        });
    }

    public static void showNativeAd(Activity activity, AdType adType, FrameLayout root, String uiName) {
        // No UI type is passed on this path, unlike the load and hide calls.
        AdManager.GetSingleton().ShowNative(uiName, activity, adType, null, null, root);
    }

    public static void closeNativeAd(Activity activity, AdType adType, NativeAdUIType uiType, String uiName, FrameLayout root) {
        AdManager.GetSingleton().HideNative(activity, adType, uiType, null);
    }
}
