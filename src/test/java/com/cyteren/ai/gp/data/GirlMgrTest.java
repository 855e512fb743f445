/*
 * Tests GirlMgr's girl list and its unlock and photo records, which it keeps through AppDataMgr.
 * Girl info comes with main and hot photo URLs built from Constants.IMG_ROOT_URL. Unlocks and
 * photo states are written to storage and read back after AppDataMgr.Init, and the first unlocked
 * girl follows unlock order.
 */
package com.cyteren.ai.gp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import tp.ai.server.model.Constants;
import tp.ai.server.model.GirlInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GirlMgrTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        AppDataMgr.GetSingleton().Init();
    }

    @Test
    public void girlsComeFromTheAssetWithPhotoUrls() {
        // Three girls are expected, with no backend started in this class.
        assertEquals(3, GirlMgr.inst().GetGirlList().size());
        GirlInfo luna = GirlMgr.inst().GetGirlInfoById(2);
        assertEquals("Luna", luna.name);
        // URLs are IMG_ROOT_URL plus photo/<id>_<n>.png: girl 2 gets 2_1 and 2_2 as main images
        // and 2_3 and 2_4 as hot ones, built from the current constant so the check follows
        // whatever root is set.
        assertEquals(Arrays.asList(Constants.IMG_ROOT_URL + "photo/2_1.png", Constants.IMG_ROOT_URL + "photo/2_2.png"), luna.mainImgUrls);
        assertEquals(Arrays.asList(Constants.IMG_ROOT_URL + "photo/2_3.png", Constants.IMG_ROOT_URL + "photo/2_4.png"), luna.hotImgUrls);
    }

    @Test
    public void unlockedGirlsAreKeptAndTheFirstOneIsFound() {
        GirlMgr mgr = GirlMgr.inst();
        assertNull(mgr.GetFirstUnlockGirl());

        // A null girl must be accepted without an exception and must not become the first unlocked
        // entry.
        mgr.UnlockGirl(null);
        mgr.UnlockGirl(mgr.GetGirlInfoById(3));
        mgr.UnlockGirl(mgr.GetGirlInfoById(1));
        // Reloading stored data shows the unlocks were persisted.
        AppDataMgr.GetSingleton().Init();

        assertTrue(mgr.IsGirlUnlock(mgr.GetGirlInfoById(3)));
        assertTrue(mgr.IsGirlUnlock(mgr.GetGirlInfoById(1)));
        assertFalse(mgr.IsGirlUnlock(mgr.GetGirlInfoById(2)));
        // Girl 3 was unlocked before girl 1, so "first" means unlock order, not lowest id;
        // assertSame also shows lookups hand back the same GirlInfo objects.
        assertSame(mgr.GetGirlInfoById(3), mgr.GetFirstUnlockGirl());
        // The push title is expected to be the name of girl 3, the first unlocked girl.
        assertEquals("Aria", mgr.GetPushTitle());
    }

    @Test
    public void unlockedAndSentPhotosAreKept() {
        GirlMgr mgr = GirlMgr.inst();
        String main = mgr.GetGirlInfoById(1).mainImgUrls.get(0);
        String hot = mgr.GetGirlInfoById(1).hotImgUrls.get(0);
        assertFalse(mgr.isPhotoUnlock(main));
        assertFalse(mgr.isPhotoSent(main));

        mgr.UnlockPhoto(hot);
        // A sent photo is recorded directly in Prefs and saved, while UnlockPhoto writes its own
        // record, as the reload shows.
        AppDataMgr.GetSingleton().Prefs.girlPhotoHasSendUrls.add(main);
        AppDataMgr.Save();
        AppDataMgr.GetSingleton().Init();

        assertTrue(mgr.isPhotoUnlock(hot));
        assertFalse(mgr.isPhotoUnlock(main));
        // Unlocked and sent are kept apart: the hot photo is unlocked but not sent, and the main
        // one is sent but not unlocked.
        assertTrue(mgr.isPhotoSent(main));
        assertFalse(mgr.isPhotoSent(hot));
    }
}
