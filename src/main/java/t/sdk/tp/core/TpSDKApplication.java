/*
 * Registers this Application with Utils on creation, which every later Utils.getApp() call in this
 * code relies on.
 */
package t.sdk.tp.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class TpSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
