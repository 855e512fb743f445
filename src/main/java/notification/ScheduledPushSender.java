/*
 * Asks for the notification permission and schedules delayed local notifications. schedule packs
 * the content into a broadcast intent for PushReceiver and sets a one-shot alarm to deliver it.
 */
package notification;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import app.permission.PermissionRequester;
import tp.ai.utils.Callback.TpAction;

public abstract class ScheduledPushSender {

    public static void requestPermission(Activity activity, TpAction.ActionVoid onGranted) {
        // Before Android 13 posting notifications needs no runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onGranted.Invoke();
            return;
        }
        PermissionRequester.request(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                (granted, normalDenied, permanentlyDenied) -> {
                    if (granted.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                        onGranted.Invoke();
                    }
                });
    }

    /**
     * Sets an alarm that makes PushReceiver post the notification after delaySeconds. A new
     * schedule with the same id replaces the earlier one.
     */
    public static void schedule(int id, String title, String content, String imageUrl, int delaySeconds, Activity activity) {
        Intent intent = new Intent(activity, PushReceiver.class)
                .putExtra(PushReceiver.EXTRA_ID, id)
                .putExtra(PushReceiver.EXTRA_TITLE, title)
                .putExtra(PushReceiver.EXTRA_CONTENT, content)
                .putExtra(PushReceiver.EXTRA_IMAGE_URL, imageUrl);
        // The id serves as the request code, so schedules with the same id match one
        // PendingIntent. FLAG_UPDATE_CURRENT puts the new extras into it, and FLAG_IMMUTABLE is
        // required on Android 12 and later.
        PendingIntent pending = PendingIntent.getBroadcast(activity, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts from boot, including sleep, and wakes the device.
        // delaySeconds * 1000L is computed as a long, so 3,000,000 seconds gives 3,000,000,000 ms
        // instead of overflowing int. set is inexact, so the system may deliver the alarm later
        // than asked.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delaySeconds * 1000L, pending);
    }
}
