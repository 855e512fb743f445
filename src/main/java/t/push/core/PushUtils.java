/*
 * Posts local notifications on a single channel. showNotification creates the channel when needed
 * and posts a text-only notification. For an http or https image URL, it then downloads the bitmap
 * on an I/O thread and posts again under the same id, so the version with the image replaces the
 * first. build creates each notification, and tapping one opens the app's launch activity.
 * cancelAll clears all of the app's notifications.
 */
package t.push.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.InputStream;
import java.net.URL;

public abstract class PushUtils {

    /**
     * Used both to create the channel and to build each notification. On Android 8 and later these
     * must match for the notification to appear.
     */
    public static final String CHANNEL_ID = "push";

    /**
     * Posts the notification at once; a network image is fetched afterwards and the notification
     * is posted again with it as the large icon.
     */
    public static void showNotification(Context context, int id, String title, String content, String imageUrl) {
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes at most its name, so this can run on
            // every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posted without waiting for the image, so a slow or failed download still leaves a
        // notification showing.
        manager.notify(id, build(app, title, content, null));

        // Returns false for a null, empty or non-http(s) URL, and the download is then skipped.
        if (URLUtil.isNetworkUrl(imageUrl)) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                @Override
                public Bitmap doInBackground() throws Throwable {
                    // try-with-resources closes the stream. An exception here skips onSuccess, so
                    // the text-only notification remains.
                    try (InputStream in = new URL(imageUrl).openStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // decodeStream returns null for data that is not an image, and the first
                    // notification is then left as it is.
                    if (bitmap != null) {
                        // Uses the same id, so this replaces the posted notification instead of
                        // adding a second one.
                        manager.notify(id, build(app, title, content, bitmap));
                    }
                }
            });
        }
    }

    public static void cancelAll(Context context) {
        // Clears every notification of this app, not only those posted by showNotification.
        NotificationManagerCompat.from(context).cancelAll();
    }

    private static Notification build(Context context, String title, String content, Bitmap largeIcon) {
        // Null when the package has no launcher activity. The notification is then posted with no
        // tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(t.sdk.api.R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon);
        if (launch != null) {
            // Tapping opens the launch activity, and setAutoCancel above dismisses the
            // notification at that point.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
