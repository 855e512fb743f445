package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import tp.ai.red.ad.core.InterstitialActivity;

/** Lets main-looper work and background callbacks run in Robolectric tests. */
public final class Ui {
    private Ui() {
    }

    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(Math.min(millis, 50));
    }

    /** Idles until the supplier gives a non-null, non-false value (about 10 s at most). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            idle(50);
        }
        return value.get();
    }

    /** Runs the ad stand-in's interstitial screens, from the one given, until they close; gives the next other activity started. */
    public static Intent runAds(Intent started) throws InterruptedException {
        while (started != null && started.getComponent().getClassName().equals(InterstitialActivity.class.getName())) {
            Robolectric.buildActivity(InterstitialActivity.class, started).setup();
            idle(InterstitialActivity.SHOW_MS + 500);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    /** Waits for the next activity started, then runs it as runAds(Intent) does. */
    public static Intent runAds() throws InterruptedException {
        return runAds(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }
}
