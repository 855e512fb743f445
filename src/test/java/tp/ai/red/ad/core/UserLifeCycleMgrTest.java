/*
 * Robolectric test that bringing MainActivity back through stop and restart starts FullADActivity,
 * while a mere pause and resume starts nothing. It also checks that the ad screen closes only once
 * Ui.runAds has run.
 */
package tp.ai.red.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyteren.ai.gp.activity.FullADActivity;
import com.cyteren.ai.gp.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class UserLifeCycleMgrTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void returningFromBackgroundShowsResumeAdThatCloses() throws Exception {
        Backend.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Ui.idle(300);
        // Drops the intents queued during setup, so later checks see only what the lifecycle calls
        // cause.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started by itself
        }
        // Without a stop in between, resuming must not count as a return from the background.
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());

        controller.pause().stop();
        controller.restart().start().resume();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FullADActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric does not launch the recorded intent, so the ad activity is built from it by
        // hand.
        FullADActivity ad = Robolectric.buildActivity(FullADActivity.class, intent).setup().get();
        Ui.idle(1100);
        // Idling alone leaves the ad open; it finishes only after Ui.runAds.
        assertFalse(ad.isFinishing());
        Ui.runAds();
        assertTrue(ad.isFinishing());
    }
}
