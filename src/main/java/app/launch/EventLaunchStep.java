/*
 * Launch step that passes App_Launch to AnalyticsTool.EventBuild and then reports true at once, so
 * it never fails the launch.
 */
package app.launch;

import android.content.Context;

import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;

import tp.ai.red.event.AnalyticsTool;
import tp.ai.utils.Callback.TpAction;

public class EventLaunchStep implements ILaunchStep {

    @Override
    public void DoStep(Context context, TpAction.Action<Boolean> result) {
        AnalyticsTool.inst().EventBuild("App_Launch");
        result.Invoke(true);
    }
}
