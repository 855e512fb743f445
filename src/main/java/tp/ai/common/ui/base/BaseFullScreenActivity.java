/*
 * Full-screen variant of BaseActivity. Before the base onCreate it requests activity transitions
 * with a fade-in. Afterwards it lays the content behind the status and navigation bars and pads
 * the optional top and bottom views by the system insets. Subclasses supply views through getter
 * hooks that return null here; a non-null close view and dismiss area get default click handlers
 * unless they already have listeners.
 */
package tp.ai.common.ui.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFullScreenActivity<T extends ViewBinding> extends BaseActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before the base onCreate calls setContentView, or the
        // framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        super.onCreate(savedInstanceState);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        decor.setOnApplyWindowInsetsListener((v, insets) -> {
            onApplyWindowInsets(insets);
            // Consuming the insets stops them from being dispatched again to child views.
            return insets.consumeSystemWindowInsets();
        });

        View close = getCloseView();
        // The base onCreate has already run the init hooks, so a listener a subclass set there is
        // kept rather than replaced.
        if (close != null && !close.hasOnClickListeners()) {
            close.setOnClickListener(v -> finish());
        }
        View dismiss = getDismissArea();
        if (dismiss != null && !dismiss.hasOnClickListeners()) {
            dismiss.setOnClickListener(this::onDismissAreaClick);
        }
    }

    private void onDismissAreaClick(View v) {
        View close = getCloseView();
        // Without a close view a tap on the dismiss area finishes directly; with one, the tap acts
        // only while the close view is shown, reusing its click handler.
        if (close == null) {
            finish();
        } else if (close.isShown()) {
            close.performClick();
        }
    }

    public void onApplyWindowInsets(WindowInsets insets) {
        View top = getTopView();
        if (top != null) {
            // Only the top padding is replaced, e.g. a 24 px status bar gives the top view 24 px
            // of top padding whatever it had before.
            top.setPadding(top.getPaddingLeft(), insets.getSystemWindowInsetTop(), top.getPaddingRight(), top.getPaddingBottom());
        }
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), insets.getSystemWindowInsetBottom());
        }
    }

    /**
     * These getters are hooks that return null by default; this class reads only getCloseView,
     * getDismissArea, getTopView and getBottomView.
     */
    public Bitmap getPlaceholderBitmap() {
        return null;
    }

    public Bitmap getBackgroundBitmap() {
        return null;
    }

    public Bitmap getSnapshotBitmap() {
        return null;
    }

    public Bitmap getTransitionBitmap() {
        return null;
    }

    public View getBannerView() {
        return null;
    }

    public View getNativeAdView() {
        return null;
    }

    public View getCloseView() {
        return null;
    }

    public View getDismissArea() {
        return null;
    }

    public View getAdContainer() {
        return null;
    }

    public View getFooterView() {
        return null;
    }

    public View getTopView() {
        return null;
    }

    public View getBottomView() {
        return null;
    }

    public View getTitleBar() {
        return null;
    }

    public View getImageGroup() {
        return null;
    }

    public View getEnableButton() {
        return null;
    }
}
