package app.launch;

import android.content.Context;

import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;

import app.remoteconfig.RemoteConfig;
import tp.ai.utils.Callback.TpAction;

/**
 * Fetches and activates the remote config. RemoteConfig reports null on success and a message
 * otherwise.
 */
public class RemoteLaunchStep implements ILaunchStep {

    @Override
    public void DoStep(Context context, TpAction.Action<Boolean> result) {
        // RemoteConfig answers only once per fetch while this flag is false.
        RemoteConfig.callbackDone = false;
        RemoteConfig.fetchConfig(context, msg -> result.Invoke(msg == null), null);
    }
}
