/*
 * Robolectric tests of AIServerMgr against the testutil backend: a chat send, a failed send
 * retried with ReSendChat, and histories saved by SaveData then restored by Init. The list that
 * GetChatInfo returns is read once and checked again later, so it is the live per-girl history the
 * manager keeps appending to. Replies arrive asynchronously, which is why each wait goes through
 * waitFor.
 */
package tp.ai.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import testutil.Backend;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;

@RunWith(RobolectricTestRunner.class)
public class AIServerMgrTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Only id and name are set; the id is the key the tests look up in ConversationMap.
     */
    static GirlInfo girl(int id, String name) {
        GirlInfo girl = new GirlInfo();
        girl.id = id;
        girl.name = name;
        return girl;
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms per round so work
     * posted there can run, then fails if the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("callback did not run", done.getAsBoolean());
    }

    @Test
    public void messageGetsTheBackendReplyIntoTheGirlsHistory() throws Exception {
        Backend.start();
        GirlInfo mia = girl(101, "Mia");
        AIServerMgr mgr = AIServerMgr.getInstance();
        AtomicReference<ChatInfo> reply = new AtomicReference<>();

        mgr.SendChatInfo(mia, "Tell me about your favourite flowers", reply::set, () -> { });

        // Before any answer arrives, the sent line is already stored and flagged as waiting.
        List<ChatInfo> history = mgr.GetChatInfo(mia);
        assertEquals(1, history.size());
        assertTrue(history.get(0).isWaiting);
        waitFor(() -> reply.get() != null);

        // After the reply, the list holds two entries: the sent line with every flag cleared, and
        // the very object the callback got.
        assertEquals(2, history.size());
        ChatInfo mine = history.get(0);
        assertEquals("Tell me about your favourite flowers", mine.content);
        assertFalse(mine.isOppo || mine.isWaiting || mine.isError);
        assertSame(reply.get(), history.get(1));
        assertTrue(reply.get().isOppo);
        assertEquals(ChatInfo.Type.Message, reply.get().type);
        assertTrue(reply.get().content.contains("Mia"));
        // Girl 101 must now have a conversation id; the empty default makes a missing entry fail.
        assertFalse(mgr.ConversationMap.getOrDefault(101, "").isEmpty());
    }

    @Test
    public void failedMessageIsMarkedAndResendSucceeds() throws Exception {
        // After pointAtDeadPort the send fails and the failure callback fires, leaving one entry
        // marked as an error.
        Backend.pointAtDeadPort();
        GirlInfo luna = girl(102, "Luna");
        AIServerMgr mgr = AIServerMgr.getInstance();
        AtomicBoolean failed = new AtomicBoolean();

        mgr.SendChatInfo(luna, "Are you there?", chat -> { }, () -> failed.set(true));
        waitFor(failed::get);

        List<ChatInfo> history = mgr.GetChatInfo(luna);
        assertEquals(1, history.size());
        ChatInfo mine = history.get(0);
        assertTrue(mine.isError);
        assertFalse(mine.isWaiting);

        Backend.start();
        AtomicReference<ChatInfo> reply = new AtomicReference<>();
        mgr.ReSendChat(luna, mine, reply::set, () -> { });
        // ReSendChat clears the error flag at once, before the reply comes in.
        assertFalse(mine.isError);
        waitFor(() -> reply.get() != null);

        assertEquals(2, history.size());
        assertFalse(mine.isError);
        assertSame(reply.get(), history.get(1));
        assertTrue(reply.get().content.contains("Luna"));
    }

    @Test
    public void initLoadsSavedHistoriesAndPingsTheBackend() throws Exception {
        Backend.start();
        GirlInfo aria = girl(103, "Aria");
        // Separate instances are used instead of the singleton, so whatever the second one shows
        // must have come through SaveData and Init.
        AIServerMgr saved = new AIServerMgr();
        saved.AddChatInfo(aria, new ChatInfo("Hi there", ChatInfo.Type.Message, true));
        saved.ConversationMap.put(103, "conv-103-1");
        saved.SaveData();

        AIServerMgr loaded = new AIServerMgr();
        AtomicReference<Boolean> up = new AtomicReference<>();
        loaded.Init(up::set);
        waitFor(() -> up.get() != null);

        assertTrue(up.get());
        assertEquals("Hi there", loaded.GetChatInfo(aria).get(0).content);
        assertTrue(loaded.GetChatInfo(aria).get(0).isOppo);
        assertEquals("conv-103-1", loaded.ConversationMap.get(103));

        // Init's callback gets false once the backend cannot be reached.
        Backend.pointAtDeadPort();
        AtomicReference<Boolean> down = new AtomicReference<>();
        new AIServerMgr().Init(down::set);
        waitFor(() -> down.get() != null);
        assertFalse(down.get());
    }
}
