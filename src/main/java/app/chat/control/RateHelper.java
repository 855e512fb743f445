/*
 * Gates a rate-the-app dialog on two flags kept in the RateHelper SPUtils file. promptRate shows
 * the dialog only after markUnlockRated has run, and only until the user answers. Both buttons end
 * in onAnswered, so one answer of either kind stops further prompts.
 */
package app.chat.control;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cyteren.ai.gp.R;

import tp.ai.common.utils.DialogUtils;
import tp.ai.utils.UrlOpener;

public class RateHelper {
    private static final String KEY_UNLOCKED = "rate_unlocked";
    private static final String KEY_ANSWERED = "rate_answered";

    private static SPUtils prefs() {
        return SPUtils.getInstance("RateHelper");
    }

    public static void markUnlockRated() {
        prefs().put(KEY_UNLOCKED, true);
    }

    public static void promptRate(Activity activity, String source) {
        if (!prefs().getBoolean(KEY_UNLOCKED, false) || prefs().getBoolean(KEY_ANSWERED, false)) {
            return;
        }
        DialogUtils.showYesNoDialogText(activity,
                activity.getString(R.string.rate_title),
                activity.getString(R.string.rate_text),
                activity.getString(R.string.rate_yes),
                RateHelper::onRate,
                activity.getString(R.string.rate_no),
                RateHelper::onAnswered,
                DialogUtils.DialogType.YesNo,
                "Rate_" + source, null);
    }

    /**
     * Marks the prompt answered first, then opens the store details page built from the app's
     * package name.
     */
    private static void onRate() {
        onAnswered();
        UrlOpener.open("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName(), false);
    }

    private static void onAnswered() {
        prefs().put(KEY_ANSWERED, true);
    }
}
