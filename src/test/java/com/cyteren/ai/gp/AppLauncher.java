/*
 * Drives the app headlessly under Robolectric and prints what each screen shows. start resolves
 * the launch intent and opens it through open, then polls waitForNextActivity. Each time a new
 * activity is started, it prints the current screen and opens the next one. When SETTLE_MS passes
 * with nothing started, it prints the last screen and returns. main runs this single test through
 * JUnitCore and turns its outcome into the process exit code.
 */
package com.cyteren.ai.gp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as Android does (the manifest's Application and MAIN/LAUNCHER activity), follows
 * every activity it starts, prints each screen, and stops at the first screen that waits for the
 * user. Not a test: run it through main().
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The wall-clock quiet time, in milliseconds, after which the chain of started activities is
     * taken as settled.
     */
    private static final long SETTLE_MS = 5000;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the run succeeded; failure traces are printed before
        // exiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = open(launch);
        while (true) {
            Intent next = waitForNextActivity(app);
            if (next == null) {
                printScreen(current);
                System.out.println("Waiting for the user on " + current.getClass().getSimpleName());
                return;
            }
            printScreen(current);
            current = open(next);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The launcher entry is an activity-alias (one per app icon): start the activity it targets.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity;
        // A plain activity resolves with a null targetActivity, so its class is taken from the
        // intent's component instead.
        Class<? extends Activity> cls = Class.forName(name != null ? name : intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + cls.getName());
        // setup takes the activity through create, start and resume, so its screen is laid out
        // before it is printed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        long deadline = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < deadline) {
            // Each round advances the paused main looper by 50 ms so posted and delayed tasks run,
            // then sleeps 50 ms of real time. Because the deadline uses the wall clock and every
            // round sleeps, at most 100 rounds fit in SETTLE_MS.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void printScreen(Activity activity) {
        System.out.println("=== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        // Only the latest dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  --- Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        // A hidden view and its whole subtree are skipped; both INVISIBLE and GONE count as
        // hidden.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text is skipped. The indent stays the same at every depth, so the output is a
            // flat list in tree order.
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
