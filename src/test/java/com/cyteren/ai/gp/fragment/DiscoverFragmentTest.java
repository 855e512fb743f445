/*
 * Drives MainActivity's girl card list against the Backend process. Three cards show, and tapping
 * a card opens that girl's GirlDetailActivity after interstitials, whether she is locked or not.
 * The chat button of a locked girl shows the unlock dialog, whose ad reward unlocks her, opens
 * ChatActivity and hides the lock icon on her card.
 */
package com.cyteren.ai.gp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.chat.ChatActivity;
import com.cyteren.ai.gp.activity.main.GirlDetailActivity;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.data.GirlMgr;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void cardOpensDetailAndLockedChatGoesThroughUnlockAd() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        // Drops activities started while MainActivity set up, so next() sees only starts caused by
        // the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RecyclerView cards = main.findViewById(R.id.girl_list);
        assertEquals(3, cards.getAdapter().getItemCount());

        View luna = card(cards, 1);
        assertEquals("Luna", ((TextView) luna.findViewById(R.id.name_text)).getText().toString());
        // Card 1 is girl 2, locked at the start.
        assertEquals(View.VISIBLE, luna.findViewById(R.id.lock_icon).getVisibility());

        // A card opens the girl's detail, locked or not (after the interstitial).
        luna.performClick();
        assertEquals(2, next(GirlDetailActivity.class).getIntExtra("girlId", -1));
        // Card 2 opens girl 3's detail the same way.
        card(cards, 2).performClick();
        assertEquals(3, next(GirlDetailActivity.class).getIntExtra("girlId", -1));

        // Chatting with a locked girl asks for the unlock ad; its reward unlocks her and opens the chat.
        luna = card(cards, 1);
        luna.findViewById(R.id.chat_button).performClick();
        Ui.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.unlock_girl_dialog_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.watch_ad_button).performClick();
        Ui.idle(100);
        assertTrue(GirlMgr.inst().IsGirlUnlock(GirlMgr.inst().GetGirlInfoById(2)));
        assertEquals(2, next(ChatActivity.class).getIntExtra("girlId", -1));
        // The same card view shows the unlock without another scroll, so the reward updates the
        // bound card.
        assertEquals(View.GONE, luna.findViewById(R.id.lock_icon).getVisibility());
    }

    /**
     * Scrolls and idles so the position is laid out; findViewHolderForAdapterPosition gives null
     * for a position with no bound holder.
     */
    private static View card(RecyclerView cards, int position) throws InterruptedException {
        cards.scrollToPosition(position);
        Ui.idle(100);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs any interstitials through Ui.runAds and checks that the next started activity is the
     * expected class.
     */
    private static Intent next(Class<?> target) throws InterruptedException {
        Intent intent = Ui.runAds();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
