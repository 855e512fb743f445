/*
 * Tests icon switching. The screen has one row per app_icon_names entry, exactly one row is
 * checked, and it starts at ic_launcher. Clicking the checked row again keeps it chosen.
 * Cancelling the preview stores nothing, while applying enables the chosen launcher component and
 * saves the choice, so a new screen shows it checked.
 */
package com.cyteren.ai.gp.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.data.AppDataMgr;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class ChangeIconActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void oneRowCheckedAndApplyFromPreviewSwitchesIcon() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        // Drains every intent the main screen started by itself, so the next one read belongs to
        // launch().
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started by itself
        }
        // launch() takes no context; its start is read from the main activity's shadow.
        ChangeIconActivity.launch();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChangeIconActivity screen = Robolectric.buildActivity(ChangeIconActivity.class, intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.icon_container);
        assertEquals(screen.getResources().getStringArray(R.array.app_icon_names).length, rows.getChildCount());
        // ic_launcher is checked before any choice is made.
        assertEquals("ic_launcher", checkedName(rows));

        // The row at index 2 is tagged ic_launcher3.
        box(rows, 2).performClick();
        assertEquals("ic_launcher3", checkedName(rows));
        box(rows, 2).performClick();  // unchecking the chosen row keeps it chosen
        assertEquals("ic_launcher3", checkedName(rows));

        screen.findViewById(R.id.preview_button).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.cancel_button).performClick();
        assertFalse(preview.isShowing());
        // Cancel leaves the stored icon name unset.
        assertEquals("", AppDataMgr.GetSingleton().Prefs.currendAppIconName);

        screen.findViewById(R.id.preview_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_button).performClick();
        // Apply enables the component named after the chosen icon under the package's ".icon."
        // prefix.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, screen.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(screen, "com.cyteren.ai.gp.icon.ic_launcher3")));

        // Reloads the prefs, so the new screen reads the saved choice from storage.
        AppDataMgr.GetSingleton().Init();
        ChangeIconActivity again = Robolectric.buildActivity(ChangeIconActivity.class, intent).setup().get();
        assertEquals("ic_launcher3", checkedName(again.findViewById(R.id.icon_container)));
    }

    private static CompoundButton box(ViewGroup rows, int index) {
        return rows.getChildAt(index).findViewById(R.id.check_box);
    }

    /**
     * Returns the tag of the checked row, fails if more than one row is checked, and returns null
     * if none is.
     */
    private static String checkedName(ViewGroup rows) {
        String name = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (box(rows, i).isChecked()) {
                assertEquals(null, name);
                name = (String) rows.getChildAt(i).getTag();
            }
        }
        return name;
    }
}
