/*
 * Checks the subscription screen opened from the main screen's Mine entry: the listed prices,
 * option selection, the delayed close button, and how closing leaves the screen. openFromMine
 * starts the backend and the main activity and asks SubscriptionActivity to start without its
 * intro. It then builds the screen from the intent that main started for a result. In the first
 * test, closing goes through an interstitial activity. In the second, a network country of kr
 * makes close finish the screen at once.
 */
package com.cyteren.ai.gp.activity.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.Backend;
import testutil.Ui;
import tp.ai.red.ad.core.InterstitialActivity;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void showsPricesBuyingEndsUnpaidAndCloseLeavesThroughInterstitial() throws Exception {
        ActivityController<SubscriptionActivity> controller = openFromMine();
        SubscriptionActivity sub = controller.get();
        assertEquals("$4.99", text(sub, R.id.weekly_option, R.id.price_value));
        assertEquals("$29.99", text(sub, R.id.lifetime_option, R.id.price_value));
        // The weekly option starts selected.
        assertTrue(checked(sub, R.id.weekly_option));

        // A click on an option selects it and starts the purchase; billing answers with an error.
        sub.findViewById(R.id.lifetime_option).findViewById(R.id.option_toggle).performClick();
        Ui.idle(100);
        // Selection is exclusive: lifetime becomes checked, weekly unchecked, and the buy button
        // shows the lifetime label. The failed purchase leaves the screen open.
        assertTrue(checked(sub, R.id.lifetime_option));
        assertFalse(checked(sub, R.id.weekly_option));
        assertEquals(sub.getString(R.string.pay_btn_Lifetime), ((TextView) sub.findViewById(R.id.btn_purchase)).getText().toString());
        assertFalse(sub.isFinishing());

        View close = sub.findViewById(R.id.close_button);
        assertEquals(View.GONE, close.getVisibility());
        // The close button starts GONE and is visible after idling 3100 ms.
        Ui.idle(3100);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        Intent ad = shadowOf(sub).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(sub.isFinishing());
        // The interstitial screen covers this one and closes itself; back on top, this screen leaves.
        controller.pause();
        Ui.runAds(ad);
        controller.resume();
        Ui.idle(100);
        assertTrue(sub.isFinishing());
        assertEquals(400, shadowOf(sub).getResultCode());
    }

    @Test
    public void closeInListedCountryLeavesWithoutInterstitial() throws Exception {
        SubscriptionActivity sub = openFromMine().get();
        // The country is set after the screen has opened but before close is clicked. No
        // interstitial is expected, and the screen finishes right away.
        shadowOf((TelephonyManager) sub.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
        Ui.idle(3100);
        sub.findViewById(R.id.close_button).performClick();
        assertTrue(sub.isFinishing());
    }

    private static ActivityController<SubscriptionActivity> openFromMine() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        SubscriptionActivity.startWithoutIntro(main, "Mine");
        // The intent comes from main's started-for-result record, so the screen is built as it
        // would be when opened for a result.
        return Robolectric.buildActivity(SubscriptionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
    }

    private static String text(SubscriptionActivity sub, int option, int id) {
        return ((TextView) sub.findViewById(option).findViewById(id)).getText().toString();
    }

    private static boolean checked(SubscriptionActivity sub, int option) {
        return ((CompoundButton) sub.findViewById(option).findViewById(R.id.check_box)).isChecked();
    }
}
