/*
 * Checks the main screen's three bottom tabs. Tapping a tab selects it, swaps every tab's icon and
 * shows the chosen title and fragment. The previous fragment is hidden, not replaced, so returning
 * to Discover gives back the same fragment and view instance, and the manager still holds three
 * fragments. Back press then shows an exit dialog without finishing. Tabs are tapped with raw down
 * and up touch events.
 */
package com.cyteren.ai.gp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.fragment.ChatListFragment;
import com.cyteren.ai.gp.fragment.DiscoverFragment;
import com.cyteren.ai.gp.fragment.MyInfoFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void tabsSwitchKeepingEachFragmentAndBackAsksToExit() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles 300 ms so the first fragment is attached before the tabs are read.
        Ui.idle(300);
        TabLayout tabs = main.findViewById(R.id.tab_layout);

        assertEquals(3, tabs.getTabCount());
        assertTabs(main, tabs, 0, "Discover");
        assertTrue(main.currentFragment instanceof DiscoverFragment);
        // The fragment and its view are kept so later asserts can prove both are reused and not
        // rebuilt.
        Fragment discover = main.currentFragment;
        View discoverView = discover.getView();

        tap(tabs, 1);
        assertTabs(main, tabs, 1, "Chats");
        assertTrue(main.currentFragment instanceof ChatListFragment);
        // Switching tabs hides Discover instead of removing it.
        assertTrue(discover.isHidden());

        tap(tabs, 2);
        assertTabs(main, tabs, 2, "Me");
        assertTrue(main.currentFragment instanceof MyInfoFragment);

        tap(tabs, 0);
        // Tapping the already selected tab a second time must leave the same fragment and view in
        // place.
        tap(tabs, 0);
        assertTabs(main, tabs, 0, "Discover");
        assertSame(discover, main.currentFragment);
        assertSame(discoverView, discover.getView());
        assertTrue(discoverView.isShown());
        // One fragment per tab, with none added by reselecting.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());

        main.onBackPressed();
        Ui.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView info = dialog.findViewById(tp.ai.common.R.id.txtInfo);
        assertEquals(main.getString(R.string.exit_dialog_message), info.getText().toString());
        // The exit prompt appears, but the activity keeps running until the user answers.
        assertFalse(main.isFinishing());
    }

    /**
     * Sends an ACTION_DOWN and an ACTION_UP at point (1,1) with the same timestamp, then idles 200
     * ms so the selection and fragment switch complete.
     */
    private static void tap(TabLayout tabs, int index) throws InterruptedException {
        View v = tabs.getTabAt(index).view;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle(200);
    }

    // Only the selected tab shows its "1" icon; the others show "2".
    private static void assertTabs(MainActivity main, TabLayout tabs, int selected, String title) {
        // Each base name gets "1" or "2" appended. For example, with selected = 1, tab 0 must show
        // normal_bt_discover02 and tab 1 must show normal_bt_chat01.
        String[] names = {"normal_bt_discover0", "normal_bt_chat0", "normal_bt_mine0"};
        for (int i = 0; i < 3; i++) {
            View v = tabs.getTabAt(i).view;
            // The tab's custom view uses ids from the t.sdk.api library's R class.
            ImageView icon = v.findViewById(t.sdk.api.R.id.img_icon);
            // getCreatedFromResId gives the resource the drawable was loaded from, so its entry
            // name can be compared.
            int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
            assertEquals(names[i] + (i == selected ? "1" : "2"), main.getResources().getResourceEntryName(res));
            assertEquals(i == selected, tabs.getTabAt(i).isSelected());
        }
        // Only the selected tab's title text is checked.
        TextView tip = tabs.getTabAt(selected).view.findViewById(t.sdk.api.R.id.tv_tip);
        assertEquals(title, tip.getText().toString());
    }
}
