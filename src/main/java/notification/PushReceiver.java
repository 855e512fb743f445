/*
 * Reads an id, title, text and image URL from the received intent and hands them to
 * PushUtils.showNotification.
 */
package notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import t.push.core.PushUtils;

/**
 * Receives the alarms set by ScheduledPushSender and posts their notification.
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Extra keys shared with ScheduledPushSender, which writes them into the alarm's intent.
     */
    static final String EXTRA_ID = "push_id";
    static final String EXTRA_TITLE = "push_title";
    static final String EXTRA_CONTENT = "push_content";
    static final String EXTRA_IMAGE_URL = "push_image_url";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra becomes 0, and missing string extras arrive as null.
        PushUtils.showNotification(context,
                intent.getIntExtra(EXTRA_ID, 0),
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_IMAGE_URL));
    }
}
