/*
 * Builds a mailto link for user feedback. The subject gets the app name, version and device model
 * added to it. The body starts with a block of app, device, screen and locale details. Both parts
 * are URL-encoded, and UrlOpener.open is called with isOnLine false, so the link goes out as an
 * ACTION_VIEW intent.
 */
package tp.ai.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import locale.LocaleWrapper;

public abstract class FeedbackMailer {

    public static void sendFeedbackEmail(String to, String title, String content) {
        // The subject becomes the given title, a newline, then text such as "AppName V1.2.0
        // Model".
        title = title + "\n" + getAppInfo();
        // The device block comes before the user's text and starts with a newline, so the body
        // opens with an empty line.
        content = buildDeviceInfo() + "\n" + content + "\n";
        UrlOpener.open("mailto:" + to + "?subject=" + urlEncode(title) + "&body=" + urlEncode(content), false);
    }

    private static String buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n---Please don't delete the important info below!---");
        builder.append("\nApp version=").append(AppUtils.getAppVersionName());
        builder.append("\nDevice type=").append(DeviceUtils.getManufacturer());
        builder.append("\nDevice model=").append(DeviceUtils.getModel());
        builder.append("\nDevice os= Android ").append(DeviceUtils.getSDKVersionName());
        // The user token from DeviceInfoUtils is reported under the label "Device id".
        builder.append("\nDevice id=").append(DeviceInfoUtils.getUserToken());
        builder.append("\nScreen=").append(ScreenUtils.getScreenWidth()).append("*").append(ScreenUtils.getScreenHeight());
        builder.append("\nLauguage=").append(LocaleWrapper.getLocale().getLanguage());
        builder.append("\n---Please don't delete the important info above!---");
        return builder.toString();
    }

    private static String urlEncode(String str) {
        try {
            // URLEncoder writes spaces as '+', but mailto URIs take '+' literally, so each '+' is
            // replaced with %20. For example, "a b" becomes "a%20b".
            str = URLEncoder.encode(str, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {

        }
        return str;
    }

    private static String getAppInfo() {
        return AppUtils.getAppName() + " V" + AppUtils.getAppVersionName() + " " + DeviceUtils.getModel();
    }

}
