/*
 * Opens the girl detail screen the way the chat list does, first for an unlocked girl (id 2) and
 * then for a locked one (id 1). It checks the name, whether the photo list exists and its size,
 * and that leaving finishes the screen both when an interstitial fills and when none does.
 * AdManager.setFillForTest switches ad fill, and the @After method turns it back on for later
 * tests.
 */
package com.cyteren.ai.gp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.GirlMgr;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Backend;
import testutil.Ui;
import tp.ai.red.ad.core.AdManager;

@RunWith(RobolectricTestRunner.class)
public class GirlDetailActivityTest {

    /**
     * Runs after each test so a test that turned fill off cannot leak that into the next one.
     */
    @After
    public void adsFillAgain() {
        AdManager.setFillForTest(true);
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void unlockedGirlShowsPhotoLibraryAndCloseGoesBackThroughInterstitial() throws Exception {
        Backend.start();
        // Girl 2 is unlocked first so her page includes the photo library.
        GirlMgr.inst().UnlockGirl(GirlMgr.inst().GetGirlInfoById(2));

        GirlDetailActivity luna = open(2);
        assertEquals("Luna", ((TextView) luna.findViewById(R.id.name_text)).getText().toString());
        RecyclerView photos = luna.findViewById(R.id.photo_list);
        // Girl 2 is expected to have four photos in the backend data.
        assertEquals(4, photos.getAdapter().getItemCount());
        luna.findViewById(R.id.close_button).performClick();
        Ui.runAds();
        assertTrue(luna.isFinishing());

        // A locked girl gets only her card; with no interstitial filling, close still leaves.
        AdManager.setFillForTest(false);
        GirlDetailActivity mia = open(1);
        assertEquals("Mia", ((TextView) mia.findViewById(R.id.name_text)).getText().toString());
        // A locked girl's layout has no photo list view at all, so the lookup returns null.
        assertNull(mia.findViewById(R.id.photo_list));
        // Back press is expected to leave the screen the same way the close button does.
        mia.onBackPressed();
        Ui.idle(100);
        assertTrue(mia.isFinishing());
    }

    // Opens the detail page as the chat list does.
    private static GirlDetailActivity open(int girlId) throws InterruptedException {
        // openWithAd takes the girl id and a placement name and starts the screen through the ad
        // flow.
        GirlDetailActivity.openWithAd(girlId, "ChatListAvatar");
        // Ui.runAds runs the ad step and returns the intent started after it.
        Intent intent = Ui.runAds();
        GirlDetailActivity detail = Robolectric.buildActivity(GirlDetailActivity.class, intent).setup().get();
        // Gives the screen 300 ms to load its content before it is checked.
        Ui.idle(300);
        return detail;
    }
}
