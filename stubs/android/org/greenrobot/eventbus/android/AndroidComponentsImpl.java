// Stand-in for EventBus's org.greenrobot.eventbus.android.AndroidComponentsImpl, shaped as the app's
// eventbus.config.EventBusConfig expects: Android logging and main-thread support.
package org.greenrobot.eventbus.android;

import android.util.Log;

import org.greenrobot.eventbus.Logger;

import java.util.logging.Level;

import eventbus.config.AndroidMainThreadSupport;
import eventbus.config.EventBusConfig;

public class AndroidComponentsImpl extends EventBusConfig {
    public static int sgc888r88888R = 1;

    public AndroidComponentsImpl() {
        super(new AndroidLogger(), new AndroidMainThreadSupport());
    }

    static class AndroidLogger implements Logger {
        @Override
        public void log(Level level, String msg) {
            // Only WARN or DEBUG is used, whereas EventBus's logger maps each level to its own
            // priority.
            Log.println(level.intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.DEBUG, "EventBus", msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            log(level, msg + "\n" + Log.getStackTraceString(th));
        }
    }
}
