/*
 * Launch step that passes its callback to IapMgr.loadProducts, so its result follows the product
 * load; the Context must be an Activity.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;

import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;

import tp.ai.iap.api.IapMgr;
import tp.ai.utils.Callback.TpAction;

public class IapLaunchStep implements ILaunchStep {

    @Override
    public void DoStep(Context context, TpAction.Action<Boolean> result) {
        IapMgr.getInstance().loadProducts((Activity) context, result);
    }
}
