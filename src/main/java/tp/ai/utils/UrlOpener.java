/*
 * Opens a URL either inside the app or through the system. Online mode finds a web activity class
 * by name at run time and calls its static Push(String), printing any reflection failure. Offline
 * mode sends an ACTION_VIEW intent; FeedbackMailer uses this mode for mailto links.
 */
package tp.ai.utils;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class UrlOpener {
    public static void openWebPage(String str) {
        open(str, true);
    }

    public static void open(String str, boolean isOnLine) {
        if (isOnLine) {
            try {
                Class<?> clazz = Class.forName("tp.ai.common.activitys.WebActivity");
                Method method = clazz.getMethod("Push", String.class);
                // Push must be public and static, because invoke is given a null receiver.
                method.invoke(null, str);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                     InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(str));
            ActivityUtils.startActivity(intent);
        }
    }
}
