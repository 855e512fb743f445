/*
 * Gives typed access to the four required children of a dialog layout rooted in a LinearLayout: an
 * image and three action views. It only binds a view that is already inflated. bind checks each
 * child in order and throws on the first one that is absent, naming its resource.
 */
package dialogview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class GirlPhotoDialogViewHolder implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView girlImage;

    public final View watchAdButton;

    public final View subscribeButton;

    public final View closeButton;

    private GirlPhotoDialogViewHolder(LinearLayout rootView, ImageView girlImage,
            View watchAdButton, View subscribeButton, View closeButton) {
        this.rootView = rootView;
        this.girlImage = girlImage;
        this.watchAdButton = watchAdButton;
        this.subscribeButton = subscribeButton;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GirlPhotoDialogViewHolder bind(View rootView) {
        int id;
        // id is updated before each lookup, so the message after this block names the view that
        // was missing.
        missingId: {
            id = R.id.girl_image;
            ImageView girlImage = ViewBindings.findChildViewById(rootView, id);
            if (girlImage == null) {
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

            // Throws ClassCastException if the root is not a LinearLayout.
            return new GirlPhotoDialogViewHolder((LinearLayout) rootView, girlImage, watchAdButton,
                    subscribeButton, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
