/*
 * Switches the launcher icon: for each name in app_icon_names it enables the activity-alias
 * package + ".icon." + name when that name equals iconName and disables it otherwise.
 * DONT_KILL_APP keeps the running process alive while the components change. The chosen name is
 * then stored in AppDataMgr's Prefs and saved.
 */
package app.chat.control;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.StringUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.AppDataMgr;

/**
 * Each icon name of app_icon_names has a launcher activity-alias "<package>.icon.<name>" in the
 * manifest; exactly one of them is enabled.
 */
public abstract class AppIconHelper {

    public static void changeAppIcon(Activity activity, String iconName) {
        PackageManager pm = activity.getPackageManager();
        for (String name : StringUtils.getStringArray(R.array.app_icon_names)) {
            ComponentName alias = new ComponentName(activity.getPackageName(), activity.getPackageName() + ".icon." + name);
            int state = name.equals(iconName)
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(alias, state, PackageManager.DONT_KILL_APP);
        }
        AppDataMgr.GetSingleton().Prefs.currendAppIconName = iconName;
        AppDataMgr.Save();
    }
}
