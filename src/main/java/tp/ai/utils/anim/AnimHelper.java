/*
 * Fades a view's alpha using the view's property animator.
 */
package tp.ai.utils.anim;

import android.view.View;

import tp.ai.utils.Callback.TpAction;

public abstract class AnimHelper {

    /**
     * Fades the view's alpha from one value to another.
     */
    public static void animate(View view, float from, float to, long durationMs, TpAction.ActionVoid onEnd) {
        // The start alpha is set first, so the fade starts there whatever alpha the view had;
        // onEnd is optional and runs only if the animation ends rather than being canceled.
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(durationMs).withEndAction(() -> {
            if (onEnd != null) {
                onEnd.Invoke();
            }
        }).start();
    }
}
