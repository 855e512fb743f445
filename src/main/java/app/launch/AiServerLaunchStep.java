/*
 * Launch step that hands its completion callback straight to AIServerMgr.Init, so the step
 * finishes when that initialization reports.
 */
package app.launch;

import android.content.Context;

import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;

import tp.ai.server.core.AIServerMgr;
import tp.ai.utils.Callback.TpAction;

public class AiServerLaunchStep implements ILaunchStep {

    @Override
    public void DoStep(Context context, TpAction.Action<Boolean> result) {
        AIServerMgr.getInstance().Init(result);
    }
}
