/*
 * Tests how AppDataMgr keeps its Prefs object and its one-day key/value data. Values written
 * through Save or SetOneDayData must survive a fresh Init with their Java types. One-day values
 * must fall back to the caller's default once the stored day is older than today, and the daily
 * sign and reward flags must reset the same way. Each test starts from Utils.init on the
 * Robolectric application and an Init that loads the stored data.
 */
package com.cyteren.ai.gp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataMgrTest {

    @Before
    public void setUp() {
        // Runs before AppDataMgr.Init so the utility library has the Robolectric application to
        // work with.
        Utils.init(RuntimeEnvironment.getApplication());
        AppDataMgr.GetSingleton().Init();
    }

    // Sets the stored day of the one-day data back to yesterday, as if the app ran on through midnight.
    static void moveToNextDay() {
        // 24 * 60 * 60 * 1000L is 86,400,000 ms, one day back; the int factors give 86,400 before
        // the long 1000L widens the product.
        long yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        // Locale.US keeps the date written in the yyyy-MM-dd shape with ASCII digits whatever the
        // default locale is.
        AppDataMgr.GetSingleton().Prefs.oneDayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(yesterday));
    }

    @Test
    public void saveThenInitRestoresPrefsAndOneDayValuesWithTheirTypes() {
        AppDataMgr.Prefs prefs = AppDataMgr.GetSingleton().Prefs;
        // Defaults after a first Init: 10 chats left and an empty PIN.
        assertEquals(10, prefs.leftChatCnt);
        assertEquals("", prefs.pinCode);
        prefs.leftChatCnt = 7;
        prefs.pinCode = "1234";
        prefs.hasShowIntro = true;
        prefs.girlPhotoHasSendUrls.add("http://localhost/img/photo/1_1.png");
        AppDataMgr.Save();
        // No Save follows these calls, so the values read after the next Init show that
        // SetOneDayData stores them by itself.
        AppDataMgr.SetOneDayData("KEY_DAILY_CHAT_CNT", 3);
        AppDataMgr.SetOneDayData("KEY_DAILY_TIRED_SHOWED_10", Boolean.TRUE);

        AppDataMgr.GetSingleton().Init();

        prefs = AppDataMgr.GetSingleton().Prefs;
        assertEquals(7, prefs.leftChatCnt);
        assertEquals("1234", prefs.pinCode);
        assertTrue(prefs.hasShowIntro);
        assertEquals(Arrays.asList("http://localhost/img/photo/1_1.png"), prefs.girlPhotoHasSendUrls);
        // The cast makes this an Object comparison, so a value restored as a Long or other number
        // type would not equal Integer 3.
        assertEquals(Integer.valueOf(3), (Object) AppDataMgr.GetOneDayData("KEY_DAILY_CHAT_CNT", 0));
        assertEquals(Boolean.TRUE, AppDataMgr.GetOneDayData("KEY_DAILY_TIRED_SHOWED_10", Boolean.FALSE));
        // A key never set returns the default passed in.
        assertEquals(Integer.valueOf(0), (Object) AppDataMgr.GetOneDayData("KEY_PHOTO_CHAT_CNT_1", 0));
    }

    @Test
    public void oneDayDataStartsOverOnANewDay() {
        AppDataMgr.SetOneDayData("KEY_DAILY_CHAT_CNT", 5);
        AppDataMgr.SetOneDayData("KEY_DAILY_TIRED_SHOWED_10", Boolean.TRUE);

        moveToNextDay();

        // moveToNextDay runs without a new Init, so the day check happens when the data is read,
        // not only when it is loaded.
        int count = AppDataMgr.GetOneDayData("KEY_DAILY_CHAT_CNT", 0);
        boolean tired = AppDataMgr.GetOneDayData("KEY_DAILY_TIRED_SHOWED_10", Boolean.FALSE);
        assertEquals(0, count);
        assertFalse(tired);
        AppDataMgr.SetOneDayData("KEY_DAILY_CHAT_CNT", 1);
        // A value set on the new day is kept, while the other key stays at its default rather than
        // coming back.
        assertEquals(Integer.valueOf(1), (Object) AppDataMgr.GetOneDayData("KEY_DAILY_CHAT_CNT", 0));
        assertFalse(AppDataMgr.GetOneDayData("KEY_DAILY_TIRED_SHOWED_10", Boolean.FALSE));
    }

    @Test
    public void signAndDailyRewardAutoShowOncePerDay() {
        assertTrue(AppDataMgr.TodayCanSign());
        assertTrue(AppDataMgr.CanDailyRewardAutoShow());

        AppDataMgr.Sign();
        AppDataMgr.SetDailyRewardAutoShow();
        // Reloading shows both marks were stored, not only held in memory.
        AppDataMgr.GetSingleton().Init();

        assertFalse(AppDataMgr.TodayCanSign());
        assertFalse(AppDataMgr.CanDailyRewardAutoShow());

        // Only oneDayDate changes here, so both checks turning true again shows the sign and
        // auto-show marks live in the one-day data.
        moveToNextDay();

        assertTrue(AppDataMgr.TodayCanSign());
        assertTrue(AppDataMgr.CanDailyRewardAutoShow());
    }
}
