/*
 * Device helpers: a per-install user id kept in SharedPreferences, and the network country code
 * read from TelephonyManager.
 */
package tp.ai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

public abstract class DeviceInfoUtils {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_USER_TOKEN = "user_token";

    public static String getUserToken() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_USER_TOKEN, null);
        // The first call creates a random UUID and saves it, so later calls return the same id
        // until the app data is cleared.
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_TOKEN, token).apply();
        }
        return token;
    }

    public static String getNetworkCountryIso() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string instead of null when there is no telephony service or no country
        // code.
        String iso = tm != null ? tm.getNetworkCountryIso() : null;
        return iso != null ? iso : "";
    }
}
