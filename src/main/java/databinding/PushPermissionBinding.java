/*
 * Holds typed references to the views of the push-permission layout, whose root is a FrameLayout.
 * The inflate overloads create the layout and pass its root to bind. bind looks up seven required
 * children by id in a fixed order and builds the binding only when every one is found. The first
 * absent child stops the lookup with an exception that names its resource, so a binding either has
 * all its fields set or does not exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class PushPermissionBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the interface's View return type to
     * FrameLayout.
     */
    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final View closeView;

    public final View closeButton;

    public final View hintView;

    public final View enableButton;

    public final View slideView;

    public final TextView pushToggleButton;

    private PushPermissionBinding(FrameLayout rootView, ImageView backgroundImage, View closeView,
            View closeButton, View hintView, View enableButton, View slideView,
            TextView pushToggleButton) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.closeView = closeView;
        this.closeButton = closeButton;
        this.hintView = hintView;
        this.enableButton = enableButton;
        this.slideView = slideView;
        this.pushToggleButton = pushToggleButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and is never
     * attached.
     */
    public static PushPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PushPermissionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the layout's root, and bind would then search and cast the wrong view. The parent is
        // still passed so that the root gets layout params generated by it.
        View root = inflater.inflate(R.layout.push_permission, parent, false);
        // Attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PushPermissionBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress. Breaking out of this block therefore
        // leaves it at the first view that came back null, and the message below names exactly
        // that view.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.close_view;
            View closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hint_view;
            View hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.enable_button;
            View enableButton = ViewBindings.findChildViewById(rootView, id);
            if (enableButton == null) {
                break missingId;
            }

            id = R.id.slide_view;
            View slideView = ViewBindings.findChildViewById(rootView, id);
            if (slideView == null) {
                break missingId;
            }

            id = R.id.push_toggle_button;
            TextView pushToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (pushToggleButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout, for example
            // when bind is given the root of another layout.
            return new PushPermissionBinding((FrameLayout) rootView, backgroundImage, closeView,
                    closeButton, hintView, enableButton, slideView, pushToggleButton);
        }
        // Converts the numeric id into its package:type/name resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
