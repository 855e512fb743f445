package com.cyteren.ai.gp.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.setting.SelectLanguageActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void launchRunsAllStepsAndOpensLanguageScreen() throws Exception {
        Backend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idleBriefly();
            next = shadowOf(splash).getNextStartedActivity();
        }

        assertEquals(6, splash.stepIndex);
        assertNotNull(next);
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedStepShowsErrorDialog() throws Exception {
        Backend.pointAtDeadPort();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            idleBriefly();
            dialog = ShadowDialog.getLatestDialog();
        }

        assertNotNull(dialog);
        TextView info = dialog.findViewById(tp.ai.common.R.id.txtInfo);
        assertEquals(splash.getString(R.string.text_launch_error), info.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void idleBriefly() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
