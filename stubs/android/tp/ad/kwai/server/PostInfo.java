// Stand-in for the Kwai ad SDK's tp.ad.kwai.server.PostInfo: an ad request whose toString() is its JSON body.
package tp.ad.kwai.server;

import org.json.JSONException;
import org.json.JSONObject;

import tp.ad.kwai.api.KwaiSDK;
import tp.ai.utils.DeviceInfoUtils;

public class PostInfo {
    public String placementId;
    public int format;
    public String userId;
    public String country;

    public static PostInfo Create(String placementId, int format) {
        PostInfo info = new PostInfo();
        info.placementId = placementId;
        info.format = format;
        info.userId = DeviceInfoUtils.getUserToken();
        info.country = KwaiSDK.country;
        return info;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject()
                    .put("placementId", placementId)
                    .put("format", format)
                    .put("userId", userId)
                    .put("country", country)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
