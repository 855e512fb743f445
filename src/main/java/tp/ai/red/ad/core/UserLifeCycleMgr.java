/*
 * Tracks started activities to tell when the app comes back from the background. When that happens
 * and the feature is enabled, it starts FullADActivity on top of the activity being started. Init
 * registers the singleton with the current application. The started set and the background flag
 * are then updated only by the start and stop callbacks.
 */
package tp.ai.red.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.cyteren.ai.gp.activity.FullADActivity;

import java.util.HashSet;
import java.util.Set;

public class UserLifeCycleMgr implements Application.ActivityLifecycleCallbacks {
    private static UserLifeCycleMgr instance;

    private final Set<Activity> started = new HashSet<>();
    private Application app;
    private boolean inBackground;
    private boolean enableAppResumeAd;

    public static UserLifeCycleMgr inst() {
        if (instance == null) {
            instance = new UserLifeCycleMgr();
        }
        return instance;
    }

    public void Init() {
        // Repeated Init calls for the same application return early, so the callbacks are
        // registered only once per application.
        if (app == Utils.getApp()) {
            return;
        }
        app = Utils.getApp();
        started.clear();
        app.registerActivityLifecycleCallbacks(this);
    }

    public void setEnableAppResumeAd(boolean enable) {
        enableAppResumeAd = enable;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first start after everything stopped counts as the return, e.g. leaving the app
        // empties the set and sets inBackground, and the next started activity clears the flag.
        if (started.isEmpty() && inBackground) {
            inBackground = false;
            // No ad activity is launched when the activity coming forward is FullADActivity
            // itself.
            if (enableAppResumeAd && !(activity instanceof FullADActivity)) {
                activity.startActivity(new Intent(activity, FullADActivity.class));
            }
        }
        started.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop caused by a configuration change, such as rotation, is not counted as going to
        // the background.
        if (started.remove(activity) && started.isEmpty() && !activity.isChangingConfigurations()) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
