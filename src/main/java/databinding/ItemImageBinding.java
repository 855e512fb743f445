/*
 * Inflates or wraps the item_image layout, whose root is a CardView, and exposes that root a
 * second time as cardView, next to an image view and an overlay view. Only the three-argument
 * inflate exists, so callers always pass a parent argument, which may be null only when
 * attachToParent is false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Same object as rootView; bind fills both from the same root.
     */
    public final CardView cardView;

    public final ImageView ivImage;

    public final View overlayView;

    private ItemImageBinding(CardView rootView, CardView cardView, ImageView ivImage,
            View overlayView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivImage = ivImage;
        this.overlayView = overlayView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemImageBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView throws
            // ClassCastException without reaching the missing-view error.
            CardView cardView = (CardView) rootView;

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // The second cast of the same root cannot fail once the first one has succeeded.
            return new ItemImageBinding((CardView) rootView, cardView, ivImage, overlayView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
