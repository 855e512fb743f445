/*
 * Drives the chat list tab of MainActivity against the process started by testutil.Backend. A real
 * chat exchange with girl 1 fills her row's last message. Tapping a row then opens
 * GirlDetailActivity in single-view mode after any interstitials. For a locked girl, it first
 * shows the unlock dialog, whose ad reward unlocks her, clears her lock icon and opens her detail.
 * With ad fill turned off, the no-ads dialog comes instead and the girl stays locked.
 */
package com.cyteren.ai.gp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.GirlDetailActivity;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.data.GirlMgr;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.Backend;
import testutil.Ui;
import tp.ai.red.ad.core.AdManager;
import tp.ai.server.core.AIServerMgr;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    @After
    public void adsFillAgain() {
        // Turns ad fill back on after each test, since the last part of the test turns it off
        // through a static setting.
        AdManager.setFillForTest(true);
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the backend process once the class is done; Backend.start reuses it between tests.
        Backend.stop();
    }

    @Test
    public void rowsShowLastMessageAndOpenDetailOrUnlockDialog() throws Exception {
        Backend.start();
        GirlMgr girls = GirlMgr.inst();
        girls.UnlockGirl(girls.GetGirlInfoById(1));
        ChatInfo[] reply = new ChatInfo[1];
        // The reply is caught in a one-element array because the lambda cannot assign a local;
        // Ui.await polls it for up to 200 rounds of 50 ms.
        AIServerMgr.getInstance().SendChatInfo(girls.GetGirlInfoById(1), "Do you like rain?", r -> reply[0] = r, () -> { });
        Ui.await(() -> reply[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        View tab = ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view;
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP reaches the tab view; the following idle lets the tab switch and the
        // list bind.
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle(300);
        // Clears activities started during setup so nextDetail sees only the one opened by a row
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RecyclerView rows = main.findViewById(R.id.chat_list);

        // Row 0 is girl 1, and its subtitle must match the server's reply.
        assertEquals(reply[0].content, text(rows.getChildAt(0), R.id.subtitle_text));

        // An unlocked girl opens her detail page.
        rows.getChildAt(0).performClick();
        assertEquals(1, nextDetail().getIntExtra("girlId", -1));

        // A locked girl asks for the unlock ad; the reward unlocks her, refreshes her row and opens her detail.
        View luna = rows.getChildAt(1);
        // Row 1 is girl 2, still locked, so her lock icon shows.
        assertEquals(View.VISIBLE, luna.findViewById(R.id.lock_icon).getVisibility());
        luna.performClick();
        watchAdInLatestDialog(main, R.string.unlock_girl_dialog_title);
        assertTrue(girls.IsGirlUnlock(girls.GetGirlInfoById(2)));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.lock_icon).getVisibility());
        // Her detail opens only after the reward, and after any interstitial that Ui.runAds steps
        // through.
        assertEquals(2, nextDetail().getIntExtra("girlId", -1));

        // No ad fills: the no-ads dialog comes instead and she stays locked.
        AdManager.setFillForTest(false);
        rows.getChildAt(2).performClick();
        watchAdInLatestDialog(main, R.string.unlock_girl_dialog_title);
        // With no fill, the unlock dialog's watch button brings up the no-ads dialog, whose own
        // button is pressed here.
        watchAdInLatestDialog(main, R.string.no_ads_dialog_title);
        // After about two seconds, the unlock dialog is expected to be the latest shown again.
        Ui.idle(2100);
        assertEquals(main.getString(R.string.unlock_girl_dialog_title), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        GirlInfo aria = girls.GetGirlInfoById(3);
        assertFalse(girls.IsGirlUnlock(aria));
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.lock_icon).getVisibility());
    }

    /**
     * Idles so the dialog is showing, checks it has the given title, presses its watch button,
     * then idles so the ad's result callbacks run.
     */
    private static void watchAdInLatestDialog(MainActivity main, int titleId) throws InterruptedException {
        Ui.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(titleId), text(dialog.getWindow().getDecorView(), R.id.title));
        dialog.findViewById(R.id.watch_ad_button).performClick();
        Ui.idle(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Skips interstitial screens via Ui.runAds and checks the next start is GirlDetailActivity
     * with isSingleView set.
     */
    private static Intent nextDetail() throws InterruptedException {
        Intent intent = Ui.runAds();
        assertEquals(GirlDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isSingleView", false));
        return intent;
    }
}
