/*
 * Contract for one launch step reporting a Boolean result through a callback.
 */
package com.cyteren.ai.gp.activity.launch.step;

import android.content.Context;

import tp.ai.utils.Callback.TpAction;

public interface ILaunchStep {
    void DoStep(Context context, TpAction.Action<Boolean> result);
}
