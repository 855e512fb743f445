/*
 * Gives typed access to a photo-unlock dialog layout rooted in a ConstraintLayout: a frame view,
 * the photo, a text view and three action views. bind takes an inflated root, finds the six
 * required children in order, and throws on the first absent one, naming its resource. getRoot
 * returns that root typed as ConstraintLayout.
 */
package dialogview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class UnlockPhotoDialogViewHolder implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View photoFrame;

    public final ImageView photo;

    public final TextView text;

    public final View watchAdButton;

    public final View subscribeButton;

    public final View closeButton;

    private UnlockPhotoDialogViewHolder(ConstraintLayout rootView, View photoFrame, ImageView photo,
            TextView text, View watchAdButton, View subscribeButton, View closeButton) {
        this.rootView = rootView;
        this.photoFrame = photoFrame;
        this.photo = photo;
        this.text = text;
        this.watchAdButton = watchAdButton;
        this.subscribeButton = subscribeButton;
        this.closeButton = closeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UnlockPhotoDialogViewHolder bind(View rootView) {
        int id;
        // id is set before each lookup. If photo_frame is missing, the error names photo_frame
        // even when photo is missing too, because photo_frame is checked first.
        missingId: {
            id = R.id.photo_frame;
            View photoFrame = ViewBindings.findChildViewById(rootView, id);
            if (photoFrame == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.watch_ad_button;
            View watchAdButton = ViewBindings.findChildViewById(rootView, id);
            if (watchAdButton == null) {
                break missingId;
            }

            id = R.id.subscribe_button;
            View subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, for example when a
            // view from a LinearLayout-rooted dialog is passed in.
            return new UnlockPhotoDialogViewHolder((ConstraintLayout) rootView, photoFrame, photo,
                    text, watchAdButton, subscribeButton, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
