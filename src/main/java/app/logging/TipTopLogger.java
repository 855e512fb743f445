/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package app.logging;

import android.util.Log;

public abstract class TipTopLogger {

    public static void logDebug(String message) {
        Log.d("TipTopHelper", message);
    }
}
