/*
 * Starts view animations, either an alpha fade or a translation. Both go through one shared helper
 * that sets the duration and an optional end callback.
 */
package tp.ai.utils.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import tp.ai.utils.Callback.TpAction;

public abstract class AnimationUtils {

    public static void startAlphaAnimation(View view, float from, float to, long durationMs, TpAction.ActionVoid onEnd) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        start(view, animation, durationMs, onEnd);
    }

    public static void startTranslateAnimation(View view, Point from, Point to, long durationMs, TpAction.ActionVoid onEnd) {
        // The constructor takes from-x, to-x, from-y, to-y, so the points are unpacked in that
        // order, e.g. (0,0) to (0,100) moves the view 100 px down.
        TranslateAnimation animation = new TranslateAnimation(from.x, to.x, from.y, to.y);
        start(view, animation, durationMs, onEnd);
    }

    private static void start(View view, Animation animation, long durationMs, TpAction.ActionVoid onEnd) {
        animation.setDuration(durationMs);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // onEnd is optional; because fillAfter is not set, the view's drawing returns to
                // its original state once the animation ends.
                if (onEnd != null) {
                    onEnd.Invoke();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
