/*
 * Tests the PIN screen in both of its modes. With a stored PIN the splash opens it first: a wrong
 * code shows an error that hides within 1.1 s and keeps the screen open. The right code finishes
 * it and lets the splash go on to the language screen. With isValid false the screen asks for a
 * new PIN twice, starts over on a mismatch, and on a match saves the PIN, shows a toast and
 * finishes. type fills the four one-digit boxes.
 */
package com.cyteren.ai.gp.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.launch.SplashActivity;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.data.AppDataMgr;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class PinCodeActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void storedPinLocksLaunchUntilTheRightPin() throws Exception {
        Backend.start();
        MainActivity.isInitialized = false; // may be left set by another test's undestroyed MainActivity
        // The stored PIN is set in memory before the splash is built, so the splash's first
        // started screen is the PIN screen.
        AppDataMgr.GetSingleton().Prefs.pinCode = "4321";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent request = Ui.await(() -> shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(PinCodeActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<PinCodeActivity> pin = Robolectric.buildActivity(PinCodeActivity.class, request).setup();
        // The splash is stopped, as it would be behind the PIN screen.
        splash.pause().stop();

        type(pin.get(), "1234");
        assertEquals(View.VISIBLE, pin.get().findViewById(R.id.error_view).getVisibility());
        // After 1100 ms of looper time the error view must be gone again.
        Ui.idle(1100);
        assertEquals(View.GONE, pin.get().findViewById(R.id.error_view).getVisibility());
        assertFalse(pin.get().isFinishing());

        type(pin.get(), "4321");
        assertTrue(pin.get().isFinishing());
        // The PIN screen's result code goes back to the splash, in the same order returnTo uses in
        // the splash tests.
        shadowOf(splash.get()).receiveResult(request, shadowOf(pin.get()).getResultCode(), null);
        pin.pause().stop().destroy();
        splash.restart().resume();
        Intent next = Ui.await(() -> shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        splash.pause().stop().destroy();
    }

    @Test
    public void setPinRestartsOnMismatchAndSavesOnMatch() throws Exception {
        // isValid set to false puts the screen into setting a new PIN instead of checking a stored
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinCodeActivity.class).putExtra("isValid", false);
        ActivityController<PinCodeActivity> controller = Robolectric.buildActivity(PinCodeActivity.class, intent).setup();
        PinCodeActivity pin = controller.get();
        TextView title = pin.findViewById(R.id.title_view);

        type(pin, "1234");
        // The second entry does not match the first, so an error shows and the entry starts over.
        type(pin, "5678");
        assertEquals(View.VISIBLE, pin.findViewById(R.id.error_view).getVisibility());
        Ui.idle(1100);
        assertEquals(pin.getString(R.string.pin_title_enter), title.getText().toString());
        // A mismatch saves nothing.
        assertEquals("", AppDataMgr.GetSingleton().Prefs.pinCode);

        type(pin, "2580");
        // The first entry of the new pair moves the title to the confirm prompt.
        assertEquals(pin.getString(R.string.pin_title_confirm), title.getText().toString());
        type(pin, "2580");
        // 2100 ms of looper time lets the delayed finish after saving run.
        Ui.idle(2100);
        assertTrue(pin.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(pin.getString(R.string.toast_pin_saved), toast.getText().toString());
        // Reloads the prefs, so the check reads the saved PIN.
        AppDataMgr.GetSingleton().Init();
        assertEquals("2580", AppDataMgr.GetSingleton().Prefs.pinCode);
        controller.pause().stop().destroy();
    }

    /**
     * Sets one character in each of the four boxes in order; code must have at least four
     * characters or substring throws.
     */
    private static void type(PinCodeActivity pin, String code) {
        int[] boxes = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) pin.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }
}
