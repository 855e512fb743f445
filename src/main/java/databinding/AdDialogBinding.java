/*
 * Wraps a dialog layout with exit and close buttons under a LinearLayout root. Both entry points
 * take a view that already exists, and neither inflates a layout resource.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class AdDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View exitButton;

    public final View closeButton;

    private AdDialogBinding(LinearLayout rootView, View exitButton, View closeButton) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only forwards to bind, so the caller must have inflated the dialog view beforehand.
     */
    public static AdDialogBinding inflate(View rootView) {
        return bind(rootView);
    }

    public static AdDialogBinding bind(View rootView) {
        int id;
        // exit_button is checked before close_button, so when both are absent the message names
        // exit_button.
        missingId: {
            id = R.id.exit_button;
            View exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied root is not a LinearLayout.
            return new AdDialogBinding((LinearLayout) rootView, exitButton, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
