/*
 * Tests the push-permission screen. Enable asks for POST_NOTIFICATIONS and, once the grant comes
 * back, finishes and stores hasEnablePush. A reopened screen shows the toggle on, and clicking it
 * switches push off and finishes. The close button also finishes. The second test queues two
 * permission requests, recreates the activity and feeds a grant to each restored
 * PermissionFragment, expecting no crash and the fragment tagged for code 777 to be gone. These
 * tests use no backend.
 */
package com.cyteren.ai.gp.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.AppDataMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import app.permission.PermissionFragment;
import notification.ScheduledPushSender;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class PushPermissionActivityTest {

    @Test
    public void grantedEnableSavesPushAndToggleSwitchesItOff() throws Exception {
        ActivityController<PushPermissionActivity> controller = Robolectric.buildActivity(PushPermissionActivity.class).setup();
        PushPermissionActivity screen = controller.get();
        screen.findViewById(R.id.enable_button).performClick();
        // The permission request shows up as a started activity; the requested names are in the
        // standard REQUEST_PERMISSIONS_NAMES extra.
        Intent request = Ui.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The grant is built by copying the request and adding a REQUEST_PERMISSIONS_RESULTS
        // array, in the shape of the platform's permission result.
        Intent answer = new Intent(request)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
        Ui.idle(100);
        assertTrue(screen.isFinishing());
        // Reloads the prefs so the assertion checks the stored value.
        AppDataMgr.GetSingleton().Init();
        assertTrue(AppDataMgr.GetSingleton().Prefs.hasEnablePush);
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(PushPermissionActivity.class).setup();
        TextView toggle = controller.get().findViewById(R.id.push_toggle_button);
        // With push on, the toggle shows the on label.
        assertEquals(controller.get().getString(R.string.push_toggle_on), toggle.getText().toString());
        toggle.performClick();
        // One click both switches push off and closes the screen.
        assertTrue(controller.get().isFinishing());
        AppDataMgr.GetSingleton().Init();
        assertFalse(AppDataMgr.GetSingleton().Prefs.hasEnablePush);
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(PushPermissionActivity.class).setup();
        controller.get().findViewById(R.id.close_button).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSecondPendingRequestAndAResultAfterRecreationDoNotCrash() throws Exception {
        ActivityController<PushPermissionActivity> controller = Robolectric.buildActivity(PushPermissionActivity.class).setup();
        controller.get().findViewById(R.id.enable_button).performClick();
        Ui.idle(100);
        // A second request is issued while the first is still pending.
        ScheduledPushSender.requestPermission(controller.get(), () -> {});
        Ui.idle(100);
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        // Two starts are recorded, one for each request.
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());

        // Recreation destroys and rebuilds the activity; the platform fragment manager restores
        // both fragments.
        controller.recreate();
        FragmentManager fm = controller.get().getFragmentManager();
        // These are android.app fragments, so the platform FragmentManager is searched, not the
        // support one.
        List<Fragment> restored = fm.getFragments().stream().filter(f -> f instanceof PermissionFragment).collect(Collectors.toList());
        assertEquals(2, restored.size());
        for (Fragment fragment : restored) {
            // Each restored fragment gets the grant for request code 777 directly.
            fragment.onRequestPermissionsResult(777, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Ui.idle(100);
        // Once the result is handled, no fragment with the tag for code 777 is left.
        assertNull(fm.findFragmentByTag("permissionFragment@777"));
    }
}
