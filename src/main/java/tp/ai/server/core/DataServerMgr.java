/*
 * Asks the server to change the chat count for the given type, using AIServerMgr's request helper
 * on the IO pool, and sends type.name() as the type. On the UI thread it then passes the remaining
 * count to onLeft, or calls onFail on any error.
 */
package tp.ai.server.core;

import com.blankj.utilcode.util.ThreadUtils;

import org.json.JSONObject;

import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.DeviceInfoUtils;

public class DataServerMgr {
    public enum Type { ad, de }

    public static void changeChatCount(Type type, TpAction.Action<Integer> onLeft, TpAction.ActionVoid onFail) {
        ThreadUtils.getIoPool().execute(() -> {
            try {
                JSONObject answer = new JSONObject(AIServerMgr.request("chat_count", new JSONObject()
                        .put("userId", DeviceInfoUtils.getUserToken())
                        .put("type", type.name())));
                // A reply without an integer "left" field throws and is reported through onFail.
                int left = answer.getInt("left");
                ThreadUtils.runOnUiThread(() -> onLeft.Invoke(left));
            } catch (Exception e) {
                ThreadUtils.runOnUiThread(onFail::Invoke);
            }
        });
    }
}
