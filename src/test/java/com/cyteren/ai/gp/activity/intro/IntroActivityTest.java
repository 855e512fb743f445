/*
 * Walks the intro screen through its three pages by clicking next on each one. It then checks that
 * exactly one girl was unlocked and that the activity finishes with result code 600. It also
 * checks that the intro-seen flag survives a reload of app data, and that page 1's auto-scroll
 * handler holds no pending message once the activity is destroyed. Backend.start runs inside the
 * test, and the class-level teardown stops it.
 */
package com.cyteren.ai.gp.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.fragment.intro.IntroPage1Fragment;
import com.cyteren.ai.gp.fragment.intro.IntroPage2Fragment;
import com.cyteren.ai.gp.fragment.intro.IntroPage3Fragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Runs once after every test in the class and stops the backend each test started.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void threePagesUnlockTheShownGirlAndEndWith600() throws Exception {
        Backend.start();
        // Page 1 scrolls without end; a paused choreographer keeps Robolectric's looper finite.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so the first page is
        // already in the container when it is read just below.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = controller.get();
        Class<?>[] pages = {IntroPage1Fragment.class, IntroPage2Fragment.class, IntroPage3Fragment.class};
        // The first page is kept so its handler can still be inspected after the activity is
        // destroyed.
        Fragment page1 = intro.getSupportFragmentManager().findFragmentById(R.id.intro_container);

        for (Class<?> page : pages) {
            // Lets the fragment transaction from the previous click settle before checking which
            // page the container holds.
            Ui.idle(500);
            assertEquals(page, intro.getSupportFragmentManager().findFragmentById(R.id.intro_container).getClass());
            assertFalse(intro.isFinishing());
            // On the third page this click ends the intro instead of moving to another page.
            intro.findViewById(R.id.btn_next).performClick();
        }

        List<Integer> unlocked = AppDataMgr.GetSingleton().Prefs.unlockGirlIds;
        assertEquals(1, unlocked.size());
        assertTrue(intro.isFinishing());
        assertEquals(600, shadowOf(intro).getResultCode());
        // Init reloads the prefs from storage, so the next assertion proves the flag was saved and
        // not only set in memory.
        AppDataMgr.GetSingleton().Init();
        assertTrue(AppDataMgr.GetSingleton().Prefs.hasShowIntro);
        controller.pause().stop().destroy();
        // Page 1's auto scroll, posted on its handler, stops with its view.
        Handler scroll = ReflectionHelpers.getField(page1, "mHandler");
        // hasMessages(0) looks for queued messages whose what code is 0; the handler is read by
        // reflection from the field named mHandler.
        assertFalse(scroll.hasMessages(0));
    }
}
