/*
 * Drives the splash screen through three launch paths. On a first run it goes through language
 * selection, then the intro, then the main screen. On a later run with both onboarding flags set
 * it goes straight to main. When the backend points at a dead port, a failing step shows an error
 * dialog and nothing is started. Results from child screens are handed back by returnTo, which
 * follows Android's pause, result and restart order. The polling loops mix fake looper time with
 * real sleeps because the splash waits on backend calls.
 */
package com.cyteren.ai.gp.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.intro.IntroActivity;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.activity.setting.SelectLanguageActivity;
import com.cyteren.ai.gp.data.AppDataMgr;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void noMainScreenOpen() {
        // A MainActivity another test left undestroyed keeps this static flag set; the splash would close at once.
        MainActivity.isInitialized = false;
    }

    @Test
    public void firstRunGoesThroughLanguageAndIntroToMain() throws Exception {
        Backend.start();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();

        Intent next = null;
        // Each round idles 50 ms of looper time and sleeps 50 ms of real time, so there are at
        // most 200 rounds (about 10 s of real sleep); the loop stops at the first started
        // activity.
        for (int i = 0; i < 200 && next == null; i++) {
            idleBriefly();
            next = shadowOf(splash).getNextStartedActivity();
        }

        // The first run is expected to stop at step 6 when it starts the language screen.
        assertEquals(6, splash.stepIndex);
        assertNotNull(next);
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());

        // The language screen closes with its result (200); the splash then opens the intro.
        ActivityController<SelectLanguageActivity> language = Robolectric.buildActivity(SelectLanguageActivity.class, next).setup();
        language.get().findViewById(R.id.cancel_button).performClick();
        next = returnTo(controller, next, language);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        // Intro page 1 scrolls without end; a paused choreographer keeps Robolectric's looper finite.
        ShadowChoreographer.setPaused(true);
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, next).setup();
        // After the intro returns, Ui.runAds handles the ad step around the intent returnTo caught
        // and yields the next intent, expected to target MainActivity.
        next = Ui.runAds(returnTo(controller, next, intro));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void laterRunGoesStraightToMain() throws Exception {
        Backend.start();
        // Both flags are set in memory before the splash is built, so it skips the language and
        // intro steps.
        AppDataMgr.GetSingleton().Prefs.hasSelectLang = true;
        AppDataMgr.GetSingleton().Prefs.hasShowIntro = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No polling loop is needed here, since Ui.runAds itself returns the next started intent.
        Intent next = Ui.runAds();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedStepShowsErrorDialog() throws Exception {
        // With the backend pointed at a dead port, the splash's backend step fails.
        Backend.pointAtDeadPort();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = null;
        // Same bound as the first test: at most 200 rounds, ending once a dialog exists.
        for (int i = 0; i < 200 && dialog == null; i++) {
            idleBriefly();
            dialog = ShadowDialog.getLatestDialog();
        }

        assertNotNull(dialog);
        // The dialog's text view id comes from the tp.ai.common library's R class, not the app's.
        TextView info = dialog.findViewById(tp.ai.common.R.id.txtInfo);
        assertEquals(splash.getString(R.string.text_launch_error), info.getText().toString());
        // On failure the splash shows only the dialog and starts no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Hands the child's result code back to the splash as Android does, and returns what it starts next. */
    private static Intent returnTo(ActivityController<SplashActivity> splash, Intent request,
                                   ActivityController<?> child) throws InterruptedException {
        // The splash is stopped before the result arrives, as a caller sits in the background
        // while its child runs.
        splash.pause().stop();
        // Only the child's result code is passed on; no data intent comes with it.
        shadowOf(splash.get()).receiveResult(request, shadowOf(child.get()).getResultCode(), null);
        child.pause().stop().destroy();
        // restart and resume let the splash act on the result; Ui.await then polls until a started
        // intent appears.
        splash.restart().resume();
        return Ui.await(() -> shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * Advances the main looper's fake clock by 50 ms, running what falls due, then sleeps 50 ms so
     * background threads such as backend calls can progress.
     */
    private static void idleBriefly() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
