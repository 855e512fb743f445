/*
 * Checks when the main screen shows the rate dialog. It must not appear before an unlock is marked
 * as rated, then appears on each launch until the user answers, and never again after that. The
 * answers live in the RateHelper preferences, which are cleared before each test.
 */
package app.chat.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void freshAnswers() {
        // SPUtils keeps its instance across tests in one run.
        SPUtils.getInstance("RateHelper").clear(true);
    }

    @Test
    public void mainScreenAsksToRateOnlyAfterUnlockAndUntilAnswered() throws Exception {
        Backend.start();
        assertFalse(rateDialogShown(openMain()));

        RateHelper.markUnlockRated();
        MainActivity main = openMain();
        assertTrue(rateDialogShown(main));
        // Dismissing with back does not count as an answer: a rate dialog is still showing
        // afterward.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(rateDialogShown(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Other activities may be started along with the store page, so the loop skips started
        // intents until the first ACTION_VIEW one. That intent must open the app's store listing.
        Intent store = shadowOf(main).getNextStartedActivity();
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("https://play.google.com/store/apps/details?id=com.cyteren.ai.gp", store.getDataString());

        // After a yes, a freshly opened main screen no longer asks.
        assertFalse(rateDialogShown(openMain()));
    }

    private static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        return main;
    }

    private static boolean rateDialogShown(MainActivity main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and it is identified by its title text, so a
        // later dialog hides an earlier rate dialog from this check.
        return dialog != null && dialog.isShowing()
                && main.getString(R.string.rate_title).equals(((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
    }
}
