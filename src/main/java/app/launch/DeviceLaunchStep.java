package app.launch;

import android.content.Context;

import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;

import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.DeviceInfoUtils;
import tp.ai.utils.LogHelper;

/**
 * Makes sure the device's user id exists before anything reports with it.
 */
public class DeviceLaunchStep implements ILaunchStep {

    @Override
    public void DoStep(Context context, TpAction.Action<Boolean> result) {
        LogHelper.log("User id: " + DeviceInfoUtils.getUserToken());
        result.Invoke(true);
    }
}
