// Stand-in for org.nexage.sourcekit.util.SourceKitLogger: only the logging member the app calls,
// writing to the Android log.
package org.nexage.sourcekit.util;

import android.util.Log;

public class SourceKitLogger {
    public static void sgc8888r888888R(String tag, String msg) {
        Log.d(tag, msg);
    }
}
