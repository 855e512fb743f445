/*
 * Reports whether the device has a network connection, and logs through SourceKitLogger with a
 * fixed tag only when it is connected.
 */
package app.network;

import com.blankj.utilcode.util.NetworkUtils;

import org.nexage.sourcekit.util.SourceKitLogger;

public abstract class NetworkChecker {
    private static final String tag = "org.nexage.sourcekit.util.NetworkTools";

    public static boolean isConnected() {
        if (NetworkUtils.isConnected()) {
            SourceKitLogger.sgc8888r888888R(tag, "Connected to Internet");
            return true;
        }
        return false;
    }
}
