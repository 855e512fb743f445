/*
 * Robolectric test that the chat balances DataServerMgr.changeChatCount reports come from the
 * backend: one ad call then two de calls yield 11, 10 and 9. Each call waits for its callback
 * before the next starts, so the order is fixed. An error callback adds -1, which makes the list
 * comparison fail.
 */
package tp.ai.server.core;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class DataServerMgrTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void balanceAfterAdAndDeComesFromTheServer() throws Exception {
        Backend.start();
        List<Integer> lefts = new ArrayList<>();

        DataServerMgr.changeChatCount(DataServerMgr.Type.ad, lefts::add, () -> lefts.add(-1));
        AIServerMgrTest.waitFor(() -> lefts.size() == 1);
        DataServerMgr.changeChatCount(DataServerMgr.Type.de, lefts::add, () -> lefts.add(-1));
        AIServerMgrTest.waitFor(() -> lefts.size() == 2);
        DataServerMgr.changeChatCount(DataServerMgr.Type.de, lefts::add, () -> lefts.add(-1));
        AIServerMgrTest.waitFor(() -> lefts.size() == 3);

        // A new user starts with 10 chats.
        assertEquals(List.of(11, 10, 9), lefts);
    }
}
