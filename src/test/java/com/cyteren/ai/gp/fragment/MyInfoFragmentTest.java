/*
 * Checks that each of the eight rows in MainActivity's menu tab starts its own screen or intent,
 * with a Backend process running. Touch events select tab 2 and hit the first row twice. Clicks on
 * the other rows are matched in order against the starts the shadow application records, after the
 * starts from setup are cleared.
 */
package com.cyteren.ai.gp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.iap.SubscriptionActivity;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.activity.push.PushPermissionActivity;
import com.cyteren.ai.gp.activity.setting.ChangeIconActivity;
import com.cyteren.ai.gp.activity.setting.PinCodeActivity;
import com.cyteren.ai.gp.activity.setting.SelectLanguageActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class MyInfoFragmentTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void eachMenuRowStartsItsTarget() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        // Tab 2 holds the menu list; tap sends real DOWN and UP events to select it.
        tap(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        RecyclerView rows = main.findViewById(R.id.menu_list);
        assertEquals(8, rows.getAdapter().getItemCount());

        // A second tap within a second is dropped.
        View first = row(rows, 0);
        // Each tap idles 300 ms, so the second comes about 300 ms after the first, well under a
        // second.
        tap(first);
        tap(first);
        assertEquals(SubscriptionActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Null shows nothing else was started.
        assertNull(app.getNextStartedActivity());

        // Rows 1 to 4 map to these screens in order, row i + 1 to screens[i].
        Class<?>[] screens = {SelectLanguageActivity.class, PinCodeActivity.class, ChangeIconActivity.class, PushPermissionActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // performClick goes straight to the click handling; only row 0 is checked against
            // repeats here.
            row(rows, i + 1).performClick();
            assertEquals(screens[i].getName(), app.getNextStartedActivity().getComponent().getClassName());
        }

        row(rows, 5).performClick();
        // Row 5 gives an ACTION_VIEW intent whose data is a mailto URI with a subject query.
        Intent mail = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:feedback@docs.example?subject="));

        String[] pages = {"https://docs.example/privacy", "https://docs.example/terms"};
        for (int i = 0; i < pages.length; i++) {
            // Rows 6 and 7 open the web activity with the privacy and terms pages, in that order,
            // passed in the url extra.
            row(rows, i + 6).performClick();
            Intent web = app.getNextStartedActivity();
            assertEquals("tp.ai.common.activitys.WebActivity", web.getComponent().getClassName());
            assertEquals(pages[i], web.getStringExtra("url"));
        }
    }

    private static void tap(View v) throws InterruptedException {
        // Both events use the same time as down time and event time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle(300);
    }

    /**
     * Scrolls to the row and idles so its holder exists before it is looked up.
     */
    private static View row(RecyclerView rows, int position) throws InterruptedException {
        rows.scrollToPosition(position);
        Ui.idle(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
