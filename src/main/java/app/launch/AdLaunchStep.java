package app.launch;

import android.app.Activity;
import android.content.Context;

import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;

import tp.ai.red.ad.core.AdManager;
import tp.ai.utils.Callback.TpAction;

/**
 * Starts loading every ad; the launch does not wait for them.
 */
public class AdLaunchStep implements ILaunchStep {

    @Override
    public void DoStep(Context context, TpAction.Action<Boolean> result) {
        AdManager.GetSingleton().LoadAll((Activity) context);
        result.Invoke(true);
    }
}
