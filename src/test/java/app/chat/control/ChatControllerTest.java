/*
 * Exercises the chat controller's usage limits: the remaining chat balance, the per-girl daily
 * photo count, and the tired-of-ads hint shown at configured daily chat counts. Counts are set
 * directly through the controller's setters, and the paid state is switched with the purchase
 * manager's test hook. The After method clears the paid state so one test's subscription cannot
 * carry into the next. Only the hint test needs the test backend, which is stopped once all tests
 * finish.
 */
package app.chat.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.GirlMgr;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testutil.Backend;
import testutil.Ui;
import tp.ai.iap.api.IapMgr;
import tp.ai.server.model.GirlInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatControllerTest {

    @After
    public void unpay() {
        IapMgr.setPaidForTest(false);
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void chatLimitBlocksAnEmptyOrNegativeBalanceUnlessSubscribed() {
        // The limit counts as reached at zero or below. A balance of 1 passes, while 0 and -2
        // block, and a paid subscription lifts the block even at -2.
        ChatController.setLeftChatCount(1);
        assertFalse(ChatController.isChatLimitReached());
        ChatController.setLeftChatCount(0);
        assertTrue(ChatController.isChatLimitReached());
        ChatController.setLeftChatCount(-2);
        assertTrue(ChatController.isChatLimitReached());
        IapMgr.setPaidForTest(true);
        assertFalse(ChatController.isChatLimitReached());
    }

    @Test
    public void photoLimitCountsPerGirlPerDayUnlessSubscribed() {
        GirlInfo mia = GirlMgr.inst().GetGirlInfoById(1);
        GirlInfo luna = GirlMgr.inst().GetGirlInfoById(2);
        int max = ChatController.getAiConfig().MaxPhotoDailyCnt;
        // Counts are kept per girl: putting Mia at the maximum blocks only her, and Luna stays
        // open.
        ChatController.setPhotoChatCount(mia, max - 1);
        assertFalse(ChatController.isPhotoLimitReached(mia));
        ChatController.setPhotoChatCount(mia, max);
        assertTrue(ChatController.isPhotoLimitReached(mia));
        assertFalse(ChatController.isPhotoLimitReached(luna));
        IapMgr.setPaidForTest(true);
        assertFalse(ChatController.isPhotoLimitReached(mia));
    }

    @Test
    public void tiredOfAdsHintShowsOncePerListedDailyCount() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GirlInfo aria = GirlMgr.inst().GetGirlInfoById(3);
        List<Integer> listed = ChatController.getAiConfig().ShowTiredHintDailyDrawCnts;
        int first = listed.get(0);
        int second = listed.get(1);

        // With first = listed[0], a send at first - 1 raises the daily count to first and shows
        // the hint once. A second send at the same count shows none, and a send that reaches first
        // + 1 shows none either. At second the hint is held back while paid and then appears once
        // after payment is cleared, so the paid send did not use up that count's single showing.
        assertEquals(1, hintsAfterSendingAt(activity, aria, first - 1));
        assertEquals(0, hintsAfterSendingAt(activity, aria, first - 1));
        assertEquals(0, hintsAfterSendingAt(activity, aria, first));
        IapMgr.setPaidForTest(true);
        assertEquals(0, hintsAfterSendingAt(activity, aria, second - 1));
        IapMgr.setPaidForTest(false);
        assertEquals(1, hintsAfterSendingAt(activity, aria, second - 1));
    }

    // Sets today's chat count, sends one message and counts the tired-of-ads dialogs it shows.
    private static int hintsAfterSendingAt(Activity activity, GirlInfo girl, int dailyCount) throws Exception {
        // Clearing the record of shown dialogs first limits the count to dialogs from this one
        // send.
        ShadowDialog.reset();
        // A balance of 10 keeps the chat limit out of the way, so the send is accepted and only
        // the daily count matters.
        ChatController.setLeftChatCount(10);
        ChatController.setDailyChatCount(dailyCount);
        assertTrue(ChatController.trySendChat(activity, girl, "Hello again", ok -> { }));
        assertEquals(dailyCount + 1, ChatController.getDailyChatCount());
        Ui.idle(100);
        int hints = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title);
            // Only dialogs whose title view shows the hint's title string are counted, so any
            // other dialog opened by the send is ignored.
            if (title != null && activity.getString(R.string.tired_ads_dialog_title).equals(title.getText().toString())) {
                hints++;
            }
        }
        return hints;
    }
}
