/*
 * Checks under Robolectric that changing the app icon leaves exactly one launcher alias enabled
 * and stores the chosen name. The test initializes the utility library and the app data singleton
 * before calling the helper. It then reads the enabled state of all four aliases from the package
 * manager and checks the saved preference.
 */
package app.chat.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.cyteren.ai.gp.data.AppDataMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppIconHelperTest {

    @Test
    public void changeAppIconEnablesOnlyTheChosenAliasAndSavesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.init(activity.getApplication());
        AppDataMgr.GetSingleton().Init();

        AppIconHelper.changeAppIcon(activity, "ic_launcher3");

        PackageManager pm = activity.getPackageManager();
        // Every alias except ic_launcher3 must report DISABLED. The alias name is passed as the
        // assertion message, so a failure names the alias that was wrong.
        for (String name : new String[]{"ic_launcher", "ic_launcher2", "ic_launcher3", "ic_launcher4"}) {
            int state = pm.getComponentEnabledSetting(new ComponentName(activity, "com.cyteren.ai.gp.icon." + name));
            assertEquals(name, name.equals("ic_launcher3")
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state);
        }
        // Init runs again before the check, so the name is read after a fresh initialization
        // rather than straight after the change.
        AppDataMgr.GetSingleton().Init();
        assertEquals("ic_launcher3", AppDataMgr.GetSingleton().Prefs.currendAppIconName);
    }
}
