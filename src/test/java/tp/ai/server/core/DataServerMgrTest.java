package tp.ai.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class DataServerMgrTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("callback did not run", done.getAsBoolean());
    }

    @Test
    public void balanceAfterAdAndDeComesFromTheServer() throws Exception {
        Backend.start();
        List<Integer> lefts = new ArrayList<>();

        DataServerMgr.changeChatCount(DataServerMgr.Type.ad, lefts::add, () -> lefts.add(-1));
        waitFor(() -> lefts.size() == 1);
        DataServerMgr.changeChatCount(DataServerMgr.Type.de, lefts::add, () -> lefts.add(-1));
        waitFor(() -> lefts.size() == 2);
        DataServerMgr.changeChatCount(DataServerMgr.Type.de, lefts::add, () -> lefts.add(-1));
        waitFor(() -> lefts.size() == 3);

        // A new user starts with 10 chats.
        assertEquals(List.of(11, 10, 9), lefts);
    }
}
