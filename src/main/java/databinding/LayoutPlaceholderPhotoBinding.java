/*
 * Binds an inflated placeholder layout with a LinearLayout root, exposing a placeholder view and
 * send and return views as plain View references. Only bind exists, and it checks all three
 * children before the binding is created.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class LayoutPlaceholderPhotoBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * All three children are held as View, so any type-specific method needs a cast by the caller.
     */
    public final View placeHolderPhoto;

    public final View btnSend;

    public final View btnReturn;

    private LayoutPlaceholderPhotoBinding(LinearLayout rootView, View placeHolderPhoto,
            View btnSend, View btnReturn) {
        this.rootView = rootView;
        this.placeHolderPhoto = placeHolderPhoto;
        this.btnSend = btnSend;
        this.btnReturn = btnReturn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPlaceholderPhotoBinding bind(View rootView) {
        int id;
        // Checked in order place_holder_photo, btnSend, btnReturn; id names whichever failed
        // first, and the later lookups are skipped.
        missingId: {
            id = R.id.place_holder_photo;
            View placeHolderPhoto = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderPhoto == null) {
                break missingId;
            }

            id = R.id.btnSend;
            View btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnReturn;
            View btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new LayoutPlaceholderPhotoBinding((LinearLayout) rootView, placeHolderPhoto,
                    btnSend, btnReturn);
        }
        // Converts the failing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
