/*
 * Checks ScheduledPushSender.schedule end to end under Robolectric. It sets one wakeup alarm on
 * the elapsed-realtime clock for the given delay in seconds. Firing that alarm posts a
 * notification with the given title and text, using the push type's value as its id.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import t.push.core.PushType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduledPushSenderTest {

    @Test
    public void scheduleSetsAlarmForTheDelayAndTheAlarmPostsTheNotification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.init(activity.getApplication());
        // Read before scheduling; Robolectric's clock does not move without looper idling, so the
        // trigger time can be checked exactly.
        long now = SystemClock.elapsedRealtime();

        // 1800 is in seconds, so the expected trigger is now + 1,800,000 ms, thirty minutes ahead.
        ScheduledPushSender.schedule(PushType.AppExit.value, "Mia", "Miss you", "", 1800, activity);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(now + 1800 * 1000L, alarm.getTriggerAtMs());

        alarms.fireAlarm(alarm);
        // Firing only delivers the alarm's intent; idling the main looper lets the receiver run
        // and post the notification.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is PushType.AppExit.value, the same value passed as the first
        // argument to schedule.
        Notification notification = shadowOf(nm).getNotification(PushType.AppExit.value);
        assertNotNull(notification);
        assertEquals("Mia", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Miss you", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
