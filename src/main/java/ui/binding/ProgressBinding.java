/*
 * Binds a progress overlay layout: bind finds the required ProgressBar under the root and wraps
 * both, throwing with the resource name if the bar is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import tp.ai.common.R;
import views.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressBar;

    private ProgressBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar1;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            // break missingId jumps past the return to the error path, with id still holding the
            // lookup that failed.
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException even though
            // the progress bar was found.
            return new ProgressBinding((FrameLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
