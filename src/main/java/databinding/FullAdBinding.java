/*
 * Wraps the full_ad layout, whose root is a FrameLayout, and exposes only that root, since there
 * are no child views to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;

public final class FullAdBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FullAdBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FullAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FullAdBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.full_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullAdBinding bind(View rootView) {
        // No child lookup happens here, so there is no missing-view error; the only failure is a
        // ClassCastException if the root is not a FrameLayout.
        return new FullAdBinding((FrameLayout) rootView);
    }
}
