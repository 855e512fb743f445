/*
 * Adapts a TpAction.Action2 to the NetworkUtils.ResAction interface, passing each network result's
 * success flag and data through unchanged.
 */
package ad.request;

import tp.ad.kwai.api.Callback.TpAction;
import tp.ad.kwai.utils.NetworkUtils;

public final class ActionCallback implements NetworkUtils.ResAction {

	public final TpAction.Action2 action;

	public ActionCallback(TpAction.Action2 action) {
		this.action = action;
	}

	@Override
	public final void Invoke(boolean success, String data) {
		action.Invoke(success, data);
	}
}
