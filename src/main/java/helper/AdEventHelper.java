/*
 * Static shortcuts for short toasts from a string or a string resource, and for an AD_Closed
 * analytics event that carries the ad id under the key adId.
 */
package helper;

import com.blankj.utilcode.util.ToastUtils;

import tp.ai.red.event.AnalyticsTool;

public abstract class AdEventHelper {

    public static void showToast(String text) {
        ToastUtils.showShort(text);
    }

    public static void showToast(int stringResId) {
        ToastUtils.showShort(stringResId);
    }

    public static void recordAdClosed(String adId) {
        AnalyticsTool.inst().EventBuild("AD_Closed", "adId", adId);
    }
}
