/*
 * Gives typed access to the web activity layout. inflate creates the view tree from activity_web,
 * and bind checks that the close button, page progress bar and web view exist under a
 * ConstraintLayout root. Any missing view stops binding with a NullPointerException that names its
 * resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tp.ai.common.R;
import views.ViewBindings;

public final class WebActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton closeButton;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final WebView webView;

    private WebActivityBinding(ConstraintLayout rootView, ImageButton closeButton,
            ProgressBar progressBar, ConstraintLayout rootLayout,
            WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebActivityBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the new root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static WebActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view manually, so bind always receives
        // the inflated root rather than the parent; passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, and the first one that fails decides which ID the error
            // names.
            id = R.id.btnClose;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.pageProcess;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootLayout is the root itself, not a separate child.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebActivityBinding((ConstraintLayout) rootView, closeButton, progressBar,
                    rootLayout, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
