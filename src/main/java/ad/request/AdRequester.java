/*
 * Requests an ad by first refreshing the country through KwaiSDK and then, only if that succeeds,
 * posting a PostInfo body built from the placement and format to serverUrl.
 */
package ad.request;

import tp.ad.kwai.api.Callback.TpAction;
import tp.ad.kwai.api.KwaiSDK;
import tp.ad.kwai.model.AdFormat;
import tp.ad.kwai.server.PostInfo;
import tp.ad.kwai.utils.NetworkUtils;

public abstract class AdRequester {

	public static String serverUrl;

	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	public static void requestAd(String placementID, AdFormat format, TpAction.Action2 cb) {
		KwaiSDK.RefreshCountry(success -> {
			if (!success) {
				// A failed refresh reports false with null data and skips the post entirely.
				cb.Invoke(false, null);
				return;
			}

			PostInfo postInfo = PostInfo.Create(placementID, format.value);
			NetworkUtils.post(serverUrl, postInfo.toString(), true, postInfo.userId, new ActionCallback(cb));
		});
	}

}
