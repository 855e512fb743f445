/*
 * Binds an inflated preview layout with a LinearLayout root, exposing a preview ImageView and
 * apply and cancel views as final fields. There is no inflate method, so callers pass a root they
 * inflated themselves to bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class IconPreviewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView previewImage;

    public final View applyButton;

    public final View cancelButton;

    private IconPreviewBinding(LinearLayout rootView, ImageView previewImage, View applyButton,
            View cancelButton) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconPreviewBinding bind(View rootView) {
        int id;
        // Lookups run preview_image, apply_button, then cancel_button, and id holds the one being
        // checked, so the first absent child is the one reported.
        missingId: {
            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.apply_button;
            View applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            View cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new IconPreviewBinding((LinearLayout) rootView, previewImage, applyButton,
                    cancelButton);
        }
        // getResourceName resolves the failing ID to a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
