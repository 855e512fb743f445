/*
 * End-to-end checks of the chat screen against the test backend. The tests cover spending the chat
 * balance down to the limit dialog, photo requests up to and past the daily photo limit, and
 * resending a message that failed while the backend was unreachable. Helpers open a chat as the
 * chat list does, read the stored history from the server manager, and type and send through the
 * real input views. Replies are expected to contain the girl's name, Luna for id 2 and Aria for id
 * 3.
 */
package com.cyteren.ai.gp.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.iap.SubscriptionActivity;
import com.cyteren.ai.gp.data.GirlMgr;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import app.chat.control.ChatController;
import app.messaging.bus.MessageBus;
import testutil.Backend;
import testutil.Ui;
import tp.ai.common.msg.MsgAction;
import tp.ai.server.core.AIServerMgr;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    // Opens the chat the way the chat list does (through an interstitial) and waits for the greeting (and its first photo).
    private static ChatActivity open(int girlId) throws Exception {
        // openChat starts the interstitial rather than the chat. The chat intent is the one
        // Ui.runAds returns, and the activity is built from it here.
        ChatActivity.openChat(girlId, "ChatList", true);
        Intent intent = Ui.runAds();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Ui.idle(2000);
        return chat;
    }

    private static List<ChatInfo> history(int girlId) {
        return AIServerMgr.getInstance().GetChatInfo(GirlMgr.inst().GetGirlInfoById(girlId));
    }

    private static ChatInfo last(int girlId) {
        List<ChatInfo> list = history(girlId);
        return list.get(list.size() - 1);
    }

    private static void send(ChatActivity chat, String text) throws Exception {
        ((TextView) chat.findViewById(R.id.input_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        // The wait ends on whichever comes first: the send button is enabled again or the input
        // field is empty.
        Ui.await(() -> chat.findViewById(R.id.btn_send).isEnabled() || text(chat, R.id.input_message).isEmpty());
    }

    private static String text(ChatActivity chat, int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    // Image rows in view show their loaded photo: no placeholder label and no spinner.
    private static boolean photosShown(ChatActivity chat) {
        ViewGroup rows = chat.findViewById(R.id.rv_chat);
        int images = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows without a visible incoming image are skipped, and a screen with no image rows
            // counts as not shown.
            if (!row.findViewById(R.id.oppo_image).isShown()) continue;
            images++;
            if (row.findViewById(R.id.placeholder_view).isShown() || row.findViewById(R.id.loading_view).isShown()) return false;
        }
        return images > 0;
    }

    @Test
    public void messagesGetRepliesAndSpendTheBalanceUntilTheLimitDialog() throws Exception {
        Backend.start();
        AtomicInteger answers = new AtomicInteger();
        MsgAction onBalanceAnswer = data -> answers.incrementAndGet();
        MessageBus.register("MSG_PAY_FINISH", onBalanceAnswer);
        ChatActivity chat = open(2);
        int before = history(2).size();
        // A send with an empty input stores nothing and leaves the balance at 10.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(before, history(2).size());
        assertEquals("10", text(chat, R.id.tv_count));

        String[] inputs = {"Tell me about flowers", "Do you like music?", "hi", "ok", "Pizza or pasta?", "x", "Good night", "Why?", "Tell me a story", "See you"};
        for (int i = 0; i < inputs.length; i++) {
            send(chat, inputs[i]);
            int n = i + 1;
            // Each MSG_PAY_FINISH is counted as the answer to one send, so after send n the test
            // waits for n of them.
            Ui.await(() -> answers.get() >= n);
            assertTrue(last(2).isOppo && last(2).content.contains("Luna"));
            // The balance drops by one per send: after the input at index i it shows 9 - i. The
            // tenth input therefore leaves 0, and the button switches to the no-chats label.
            assertEquals(String.valueOf(9 - i), text(chat, R.id.tv_count));
        }
        assertEquals(chat.getString(R.string.send_btn_no_chats), text(chat, R.id.btn_send_text));

        int sent = history(2).size();
        ((TextView) chat.findViewById(R.id.input_message)).setText("One more?");
        chat.findViewById(R.id.btn_send).performClick();
        Ui.idle(200);
        assertEquals(sent, history(2).size());
        // Watching the ad in the limit dialog grants one chat. The balance becomes 1, the eleventh
        // answer arrives, and the unsent text stays in the input.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad_button).performClick();
        Ui.await(() -> answers.get() >= 11);
        assertEquals("1", text(chat, R.id.tv_count));
        assertEquals("One more?", text(chat, R.id.input_message));
        send(chat, "One more?");
        Ui.await(() -> answers.get() >= 12);
        assertEquals("0", text(chat, R.id.tv_count));
        assertTrue(last(2).content.contains("Luna"));

        ((TextView) chat.findViewById(R.id.input_message)).setText("And now?");
        chat.findViewById(R.id.btn_send).performClick();
        // The second time at 0 the subscribe path is taken. Leaving the chat afterward runs an
        // interstitial and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.subscribe_button).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        chat.onBackPressed();
        Ui.runAds();
        assertTrue(chat.isFinishing());
        // The bus is static, so the listener is removed to keep it from counting in later tests.
        MessageBus.unregister("MSG_PAY_FINISH", onBalanceAnswer);
    }

    @Test
    public void photoRequestsSendUnsentPhotosThenTextPastTheDailyLimit() throws Exception {
        Backend.start();
        ChatActivity chat = open(1);
        GirlInfo mia = GirlMgr.inst().GetGirlInfoById(1);
        assertEquals(mia.mainImgUrls.get(0), last(1).content);
        assertTrue(Ui.await(() -> photosShown(chat)));
        // Unlocking reloads the photo unblurred.
        ViewGroup rows = chat.findViewById(R.id.rv_chat);
        View greeting = rows.getChildAt(rows.getChildCount() - 1);
        ImageView photo = greeting.findViewById(R.id.image_view);
        // The blurred drawable is kept so the wait can detect the reload by identity: the unlocked
        // image is a different Drawable object.
        Drawable blurred = photo.getDrawable();
        greeting.findViewById(R.id.oppo_image).performClick();
        assertTrue(Ui.await(() -> photo.getDrawable() != blurred));
        Ui.idle(100);
        assertTrue(GirlMgr.inst().isPhotoUnlock(mia.mainImgUrls.get(0)));
        assertTrue(photosShown(chat));

        // After these clicks the history must hold three images: the greeting, the second main
        // photo and the first hot photo. These are counted as 2 photos for today, and no entry may
        // still be waiting.
        chat.findViewById(R.id.btnSend).performClick();
        chat.findViewById(R.id.btnReturn).performClick();
        Ui.idle(2500);
        List<String> photos = history(1).stream().filter(c -> c.type == ChatInfo.Type.Image).map(c -> c.content).collect(Collectors.toList());
        assertEquals(3, photos.size());
        assertTrue(photos.containsAll(Arrays.asList(mia.mainImgUrls.get(1), mia.hotImgUrls.get(0))));
        assertFalse(history(1).stream().anyMatch(c -> c.isWaiting));
        assertEquals(2, ChatController.getPhotoChatCount(mia));

        // At the daily maximum a photo request gets a text message instead, whose content is the
        // photo_request_unavailable string.
        ChatController.setPhotoChatCount(mia, ChatController.getAiConfig().MaxPhotoDailyCnt);
        chat.findViewById(R.id.btnSend).performClick();
        Ui.idle(2500);
        assertEquals(ChatInfo.Type.Message, last(1).type);
        assertEquals(chat.getString(R.string.photo_request_unavailable), last(1).content);
    }

    @Test
    public void failedMessageShowsResendThatWorksOnceTheBackendIsUp() throws Exception {
        Backend.start();
        ChatActivity chat = open(3);
        // With the backend unreachable, the sent message must be stored with isError, and its text
        // must stay in the input.
        Backend.pointAtDeadPort();
        send(chat, "Are you still there?");
        assertTrue(last(3).isError);
        assertEquals("Are you still there?", text(chat, R.id.input_message));
        // The wait gives the list time to show the failed row before its resend control is
        // checked.
        Ui.idle(600);
        ViewGroup rows = chat.findViewById(R.id.rv_chat);
        View resend = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.resend_button);
        assertTrue(resend.isShown());

        Backend.start();
        resend.performClick();
        // Here Ui.await takes a value-returning check and yields the last entry once it is an
        // incoming reply.
        ChatInfo reply = Ui.await(() -> last(3).isOppo ? last(3) : null);
        assertNotNull(reply);
        assertTrue(reply.content.contains("Aria"));
        // The entry before the reply is the resent message, and it must no longer carry the error
        // flag.
        assertFalse(history(3).get(history(3).size() - 2).isError);
        Ui.idle(600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(rows.getChildAt(i).findViewById(R.id.resend_button).isShown());
        }
    }
}
