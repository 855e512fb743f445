/*
 * Checks which alarms are scheduled when the exit dialog on the main screen is confirmed.
 * confirmExit opens the main activity against the test backend, presses back, and clicks yes.
 * During the click a temporary SecurityManager turns System.exit into an exception, so the JVM
 * keeps running and the test can inspect the AlarmManager shadow. With push enabled and girl 2
 * unlocked, three pushes are expected. The second test does not enable push and expects none.
 */
package app.chat.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.data.GirlMgr;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import t.push.core.PushType;
import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class ExitPushTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void confirmingExitSchedulesThreePushesThenExits() throws Exception {
        AppDataMgr.GetSingleton().Prefs.hasEnablePush = true;
        GirlMgr.inst().UnlockGirl(GirlMgr.inst().GetGirlInfoById(2));

        List<Integer> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : confirmExit().getScheduledAlarms()) {
            // Each alarm's PendingIntent carries its push type in the push_id extra, and 0 is read
            // when the extra is missing.
            ids.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra("push_id", 0));
        }
        // Sorting makes the check independent of scheduling order, so the expected list must also
        // be written in ascending value order.
        ids.sort(null);
        assertEquals(List.of(PushType.AppExit.value, PushType.HelloMorning.value, PushType.HelloNight.value), ids);
    }

    @Test
    public void withPushOffExitSchedulesNothing() throws Exception {
        GirlMgr.inst().UnlockGirl(GirlMgr.inst().GetGirlInfoById(2));
        assertEquals(0, confirmExit().getScheduledAlarms().size());
    }

    /** Back on the main screen, confirm the exit dialog; AppUtils.exitApp ends in System.exit(0). */
    private static ShadowAlarmManager confirmExit() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        main.onBackPressed();
        String exit = null;
        // checkPermission allows everything, so this manager blocks nothing but the exit call.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // The finally removes the manager even when the click fails in some other way, so
            // later code can exit normally.
            System.setSecurityManager(null);
        }
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }
}
