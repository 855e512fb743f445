/*
 * Binds an inflated photo cell with a FrameLayout root, finding seven children: a transition view,
 * the image, a placeholder, three lock-related views and a photo button. Callers inflate the cell
 * and pass its root to bind. bind returns a binding only if every child is present; otherwise it
 * throws a NullPointerException naming the first absent one.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class PhotoItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Every child except image is held as a plain View.
     */
    public final View transitionView;

    public final ImageView image;

    public final View placeholder;

    public final View lockOverlay;

    public final View lockIcon;

    public final View lockHint;

    public final View photoButton;

    private PhotoItemBinding(FrameLayout rootView, View transitionView, ImageView image,
            View placeholder, View lockOverlay, View lockIcon, View lockHint, View photoButton) {
        this.rootView = rootView;
        this.transitionView = transitionView;
        this.image = image;
        this.placeholder = placeholder;
        this.lockOverlay = lockOverlay;
        this.lockIcon = lockIcon;
        this.lockHint = lockHint;
        this.photoButton = photoButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PhotoItemBinding bind(View rootView) {
        int id;
        // Seven lookups share one failure exit, and id is overwritten before each one, so it names
        // the child being searched when the block was left.
        missingId: {
            id = R.id.transition_view;
            View transitionView = ViewBindings.findChildViewById(rootView, id);
            if (transitionView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // lock_overlay, lock_icon and lock_hint are all required; a cell with lock_icon but no
            // lock_overlay fails here and never checks lock_icon.
            id = R.id.lock_overlay;
            View lockOverlay = ViewBindings.findChildViewById(rootView, id);
            if (lockOverlay == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            View lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.lock_hint;
            View lockHint = ViewBindings.findChildViewById(rootView, id);
            if (lockHint == null) {
                break missingId;
            }

            id = R.id.photo_button;
            View photoButton = ViewBindings.findChildViewById(rootView, id);
            if (photoButton == null) {
                break missingId;
            }

            // ClassCastException if the root is not a FrameLayout, even when all children exist.
            return new PhotoItemBinding((FrameLayout) rootView, transitionView, image, placeholder,
                    lockOverlay, lockIcon, lockHint, photoButton);
        }
        // Resolves the failing ID to its resource name, which becomes part of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
