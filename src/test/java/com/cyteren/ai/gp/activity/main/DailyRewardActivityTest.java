/*
 * Tests the daily reward screen. On the first main launch of the day MainActivity opens it, and
 * signing adds the configured daily chat count to a starting count of 10 exactly once. A second
 * MainActivity the same day does not reopen it. With the backend unreachable, signing shows a
 * no-connection message and leaves today signable, and a retry after the backend starts signs
 * once. sign wraps the click, the ad step and the wait for loading to end.
 */
package com.cyteren.ai.gp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.AppDataMgr;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.control.ChatController;
import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Returns the current text of the reward screen's message view.
     */
    private static String message(DailyRewardActivity reward) {
        return ((TextView) reward.findViewById(R.id.message_text)).getText().toString();
    }

    /**
     * Clicks sign, runs the ad step, waits until isLoading is false and then idles 100 ms so the
     * new message is on screen before any assertion.
     */
    private static void sign(DailyRewardActivity reward) throws Exception {
        reward.findViewById(R.id.sign_button).performClick();
        Ui.runAds();
        Ui.await(() -> !reward.isLoading);
        Ui.idle(100);
    }

    @Test
    public void mainScreenOpensItOnceADayAndSignAddsTheConfiguredChatsOnce() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(200);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DailyRewardActivity.class.getName(), intent.getComponent().getClassName());
        DailyRewardActivity reward = Robolectric.buildActivity(DailyRewardActivity.class, intent).setup().get();
        // The daily count is read from the AI config, so the expected totals follow it: if
        // DailyRewardCnt were 5, the left chat count after signing would be 10 + 5 = 15.
        int daily = ChatController.getAiConfig().DailyRewardCnt;
        assertEquals(reward.getString(R.string.tip_daily_reward, daily), message(reward));

        sign(reward);
        assertFalse(AppDataMgr.TodayCanSign());
        assertEquals(10 + daily, ChatController.getLeftChatCount());
        assertEquals(reward.getString(R.string.tip_daily_reward_tommorow, daily, 10 + daily), message(reward));

        // A second click once signed closes the screen and adds nothing, so the count stays at 10
        // + daily.
        sign(reward);
        assertTrue(reward.isFinishing());
        assertEquals(10 + daily, ChatController.getLeftChatCount());

        // A new MainActivity on the same day must start no reward screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(200);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void failedSignShowsNoConnectionAndARetrySignsOnce() throws Exception {
        Backend.pointAtDeadPort();
        // start() is static and takes no activity, so its intent is read from the application's
        // shadow.
        DailyRewardActivity.start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DailyRewardActivity reward = Robolectric.buildActivity(DailyRewardActivity.class, intent).setup().get();

        sign(reward);
        assertEquals(reward.getString(R.string.tip_daily_reward_noconnect), message(reward));
        // The failed request leaves today signable.
        assertTrue(AppDataMgr.TodayCanSign());

        // The backend starts on the same screen, so the retry goes through the same activity.
        Backend.start();
        sign(reward);
        int daily = ChatController.getAiConfig().DailyRewardCnt;
        assertFalse(AppDataMgr.TodayCanSign());
        assertEquals(10 + daily, ChatController.getLeftChatCount());
        assertEquals(reward.getString(R.string.tip_daily_reward_tommorow, daily, 10 + daily), message(reward));
    }
}
