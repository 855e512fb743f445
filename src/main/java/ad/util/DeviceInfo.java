/*
 * Reads device facts using the current top activity as the Context. The network and locale country
 * codes are read synchronously, while the advertising ID is fetched on a background CPU thread and
 * its result is handed to a callback.
 */
package ad.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

import org.nexage.sourcekit.util.SourceKitLogger;

import tp.ad.kwai.api.Callback.TpAction;

public abstract class DeviceInfo {

    // running network country
    public static String getNetworkCountry() {
        // Gets the telephony service from the top activity; a null service yields the empty
        // string.
        TelephonyManager tm = (TelephonyManager) ActivityUtils.getTopActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null)
            return tm.getNetworkCountryIso();

        return "";
    }


    // default locale country
    public static String getLocaleCountry() {
        Context context = ActivityUtils.getTopActivity();
        // Any exception here, including one caused by a null top activity, falls through to the
        // empty string.
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.getCountry();
        } catch (Exception e) {

        }

        return "";
    }

    private static final String TAG = "DeviceUtils";

    public static void fetchAdvertisingId(TpAction.Action callback) {
        ThreadUtils.SimpleTask<String> task = new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // Starts empty, so a failed lookup still logs and delivers an empty ID instead of
                // null.
                String id = "";
                try {
                    id = AdvertisingIdClient.getAdvertisingIdInfo(ActivityUtils.getTopActivity()).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SourceKitLogger.sgc8888r888888R(TAG, "GAID: " + id);
                return id;
            }

            @Override
            public void onSuccess(String result) {
                invokeCallback(result);
            }

            public void invokeCallback(String result) {
                // The callback is optional; when it is null the ID is only logged.
                if (callback != null) callback.Invoke(result);
            }
        };

        ThreadUtils.executeByCpu(task);
    }

}
