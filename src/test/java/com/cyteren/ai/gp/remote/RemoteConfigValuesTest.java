/*
 * Checks the values ProductMgr.Config() and AdConfig give in a bare Robolectric application. The
 * product is in normal mode with the listed AI limits, and ad positions can show, including a name
 * that matches no AdPos.
 */
package com.cyteren.ai.gp.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.cyteren.ai.gp.remote.model.AIConfig;
import com.cyteren.ai.gp.remote.model.AdConfig;
import com.cyteren.ai.gp.remote.model.AdPos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigValuesTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void productConfigComesFromRemoteConfig() {
        ProductMgr.ProductConfig config = ProductMgr.Config();
        AIConfig ai = config.aiConfig;

        assertTrue(config.isNormal);
        assertEquals(2, ai.MaxPhotoDailyCnt);
        assertEquals(5, ai.DailyRewardCnt);
        // The tired hint is expected at 15 and 40 daily draws, in that order.
        assertEquals(Arrays.asList(15, 40), ai.ShowTiredHintDailyDrawCnts);
        assertEquals(Arrays.asList("JP", "KR"), ai.NotShowPayBackIntCountrys);
    }

    @Test
    public void adPositionsComeFromRemoteConfigAndUnknownOnesMayShow() {
        assertTrue(AdConfig.CheckPosCanShow(AdPos.AppResume.name()));
        assertTrue(AdConfig.CheckPosCanShow(AdPos.MREC_Lang.name()));
        // An unknown position name is expected to be allowed rather than rejected.
        assertTrue(AdConfig.CheckPosCanShow("NotAPosition"));
    }
}
