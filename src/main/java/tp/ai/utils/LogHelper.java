/*
 * Writes debug and error messages to logcat under the single tag TpSDK.
 */
package tp.ai.utils;

import android.util.Log;

public abstract class LogHelper {

    private static final String TAG = "TpSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
