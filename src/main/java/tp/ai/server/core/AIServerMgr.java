/*
 * Keeps the chat history and the server conversation id for each girl in memory and persists both
 * as one JSON string in SPUtils. It also talks to the chat server over HTTP. Init restores saved
 * data and pings the server. Sending or resending marks a message as waiting and posts it on the
 * IO pool; on the UI thread the reply is then appended and saved, or the message is flagged as
 * failed and saved. DataServerMgr and the event reports use the same request helper.
 */
package tp.ai.server.core;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.Constants;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.DeviceInfoUtils;

public class AIServerMgr {
    /**
     * Single SPUtils key that holds the whole SaveInfo JSON.
     */
    private static final String KEY_CHAT_DATA = "KEY_AI_CHAT_DATA";
    private static AIServerMgr instance;

    public static AIServerMgr getInstance() {
        if (instance == null) {
            instance = new AIServerMgr();
        }
        return instance;
    }

    /**
     * Shape Gson writes and reads for the saved JSON; its field names become the JSON keys.
     */
    private static class SaveInfo {
        Map<Integer, List<ChatInfo>> chats;
        Map<Integer, String> conversations;
    }

    /**
     * Girl id to the last conversation id the server returned; it is sent back with each later
     * message to that girl.
     */
    public Map<Integer, String> ConversationMap = new HashMap<>();
    /**
     * Girl id to that girl's messages in order; lists are created on first access and changed in
     * place.
     */
    private final Map<Integer, List<ChatInfo>> chatMap = new HashMap<>();

    public void Init(TpAction.Action<Boolean> done) {
        String json = SPUtils.getInstance().getString(KEY_CHAT_DATA, "");
        if (!json.isEmpty()) {
            SaveInfo info = new Gson().fromJson(json, SaveInfo.class);
            // Saved entries are merged into the current maps, so on a repeated Init the saved
            // value wins for any id present in both.
            chatMap.putAll(info.chats);
            ConversationMap.putAll(info.conversations);
        }
        // The ping runs on the IO pool because HttpURLConnection blocks; done gets true when the
        // server answered 200 and false on an IOException, on the UI thread.
        ThreadUtils.getIoPool().execute(() -> {
            boolean ok;
            try {
                request("ping", null);
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            // A separate final copy is needed because ok is assigned in both the try and the
            // catch, so the lambda cannot capture it.
            boolean result = ok;
            ThreadUtils.runOnUiThread(() -> done.Invoke(result));
        });
    }

    /**
     * Serializes the live maps, so every flag set on a message so far is written, including
     * isWaiting.
     */
    public void SaveData() {
        SaveInfo info = new SaveInfo();
        info.chats = chatMap;
        info.conversations = ConversationMap;
        SPUtils.getInstance().put(KEY_CHAT_DATA, new Gson().toJson(info));
    }

    public List<ChatInfo> GetChatInfo(GirlInfo girl) {
        // Returns the live list, creating and storing an empty one for a new id, so callers that
        // add to it change the saved history directly.
        return chatMap.computeIfAbsent(girl.id, k -> new ArrayList<>());
    }

    public void AddChatInfo(GirlInfo girl, ChatInfo chat) {
        GetChatInfo(girl).add(chat);
    }

    public void SendChatInfo(GirlInfo girl, String msg, TpAction.Action<ChatInfo> ok, TpAction.ActionVoid fail) {
        // The user's own message: isOppo is false, and it stays waiting until the server answers
        // or fails.
        ChatInfo chat = new ChatInfo(msg, ChatInfo.Type.Message, false);
        chat.isWaiting = true;
        AddChatInfo(girl, chat);
        postChat(girl, chat, ok, fail);
    }

    public void ReSendChat(GirlInfo girl, ChatInfo chat, TpAction.Action<ChatInfo> ok, TpAction.ActionVoid fail) {
        // The message moves to the end so that the reply follows it.
        List<ChatInfo> list = GetChatInfo(girl);
        // ChatInfo keeps Object's identity equals, so only this exact object is removed; if it was
        // not in the list it is simply appended.
        list.remove(chat);
        list.add(chat);
        // Resets the flags a failed send left behind.
        chat.isError = false;
        chat.isWaiting = true;
        postChat(girl, chat, ok, fail);
    }

    private void postChat(GirlInfo girl, ChatInfo chat, TpAction.Action<ChatInfo> ok, TpAction.ActionVoid fail) {
        // Read on the calling thread before the task starts; a girl with no conversation yet sends
        // an empty id.
        String conversationId = ConversationMap.getOrDefault(girl.id, "");
        ThreadUtils.getIoPool().execute(() -> {
            try {
                JSONObject body = new JSONObject()
                        .put("userId", DeviceInfoUtils.getUserToken())
                        .put("girlId", girl.id)
                        .put("girlName", girl.name)
                        .put("message", chat.content)
                        .put("conversationId", conversationId);
                // A missing reply or conversationId key makes getString throw, which ends in the
                // failure path just like a network error.
                JSONObject answer = new JSONObject(request("chat", body));
                String reply = answer.getString("reply");
                String newConversationId = answer.getString("conversationId");
                // Both the state changes and the callbacks run on the UI thread rather than on the
                // IO pool.
                ThreadUtils.runOnUiThread(() -> onChatReply(girl, chat, reply, newConversationId, ok));
            } catch (Exception e) {
                ThreadUtils.runOnUiThread(() -> onChatFailed(chat, fail));
            }
        });
    }

    private void onChatReply(GirlInfo girl, ChatInfo chat, String reply, String conversationId, TpAction.Action<ChatInfo> ok) {
        // The reply is appended after the user's message, and the new conversation id replaces the
        // old one before the save.
        chat.isWaiting = false;
        ChatInfo answer = new ChatInfo(reply, ChatInfo.Type.Message, true);
        AddChatInfo(girl, answer);
        ConversationMap.put(girl.id, conversationId);
        SaveData();
        ok.Invoke(answer);
    }

    private void onChatFailed(ChatInfo chat, TpAction.ActionVoid fail) {
        // The failed message stays in the list with isError set, which ReSendChat clears later.
        chat.isWaiting = false;
        chat.isError = true;
        SaveData();
        fail.Invoke();
    }

    /**
     * Each of these reports sends one event with the girl id, the conversation id and a text,
     * which is the message content in the ChatInfo variants.
     */
    public static void SendPhotoStart(GirlInfo girl, String conversationId, String text) {
        sendEvent("SendPhotoStart", girl, conversationId, text);
    }

    public static void SendPhotoSuccess(GirlInfo girl, String conversationId, ChatInfo chat) {
        sendEvent("SendPhotoSuccess", girl, conversationId, chat.content);
    }

    public static void SendPhotoFailed(GirlInfo girl, String conversationId, ChatInfo chat) {
        sendEvent("SendPhotoFailed", girl, conversationId, chat.content);
    }

    public static void SendChatSuccess(GirlInfo girl, String conversationId, ChatInfo chat) {
        sendEvent("SendChatSuccess", girl, conversationId, chat.content);
    }

    private static void sendEvent(String event, GirlInfo girl, String conversationId, String content) {
        // Runs on the IO pool and returns nothing to the caller, so a failure of any kind is never
        // visible to it.
        ThreadUtils.getIoPool().execute(() -> {
            try {
                request("event", new JSONObject()
                        .put("event", event)
                        .put("userId", DeviceInfoUtils.getUserToken())
                        .put("girlId", girl.id)
                        .put("conversationId", conversationId)
                        .put("content", content));
            } catch (Exception ignored) {
                // Event reports are best effort.
            }
        });
    }

    // GET when body is null, otherwise POST of the JSON body; returns the answer text.
    static String request(String path, JSONObject body) throws IOException {
        // The path is appended to SERVER_URL as is, e.g. request("ping", null) opens SERVER_URL +
        // "ping".
        HttpURLConnection conn = (HttpURLConnection) new URL(Constants.SERVER_URL + path).openConnection();
        // Timeouts are 10 s to connect and 30 s to wait for data; both surface as an IOException
        // to callers.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        try {
            if (body != null) {
                // setDoOutput must be set before getOutputStream; the body goes out as UTF-8 JSON.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200, including other 2xx codes, becomes an IOException that
            // names the path.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // Reads in 4 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } finally {
            // disconnect runs on success and on every exception, releasing the connection.
            conn.disconnect();
        }
    }
}
