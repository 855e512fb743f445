/*
 * Inflates or wraps the pin_code layout: a LinearLayout root with cancel, exit, title, input,
 * action and error children exposed as final fields. Both inflate overloads lead into bind, which
 * checks all six children in order and builds the binding only when none is missing. Only
 * titleView has a type more specific than View, so callers needing more from the other children
 * must cast them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class PinCodeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View cancelButton;

    public final View exitButton;

    public final TextView titleView;

    /**
     * inputView is a plain View, and this binding finds nothing inside it.
     */
    public final View inputView;

    public final View actionButton;

    public final View errorView;

    private PinCodeBinding(LinearLayout rootView, View cancelButton, View exitButton,
            TextView titleView, View inputView, View actionButton, View errorView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.exitButton = exitButton;
        this.titleView = titleView;
        this.inputView = inputView;
        this.actionButton = actionButton;
        this.errorView = errorView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach.
     */
    public static PinCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PinCodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards means the root is attached only when
        // attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PinCodeBinding bind(View rootView) {
        int id;
        // The order is cancel, exit, title, input, action, error; id tracks the current step, so a
        // layout missing both input_view and error_view reports input_view.
        missingId: {
            id = R.id.cancel_button;
            View cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.exit_button;
            View exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.input_view;
            View inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.action_button;
            View actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new PinCodeBinding((LinearLayout) rootView, cancelButton, exitButton, titleView,
                    inputView, actionButton, errorView);
        }
        // getResourceName maps the failing ID to its name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
