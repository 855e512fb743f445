/*
 * Binds a native ad card layout. bind takes a CardView root, looks up its required image and frame
 * children, and either returns a binding that holds them or throws naming the first missing ID.
 * The root itself serves as both getRoot and cardView.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tp.ai.common.R;
import views.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    private final CardView rootView;

    public final CardView cardView;

    public final AppCompatImageView imageView;

    public final FrameLayout nativeRoot;

    private NativeAdBinding(CardView rootView, CardView cardView,
            AppCompatImageView imageView, FrameLayout nativeRoot) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.nativeRoot = nativeRoot;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NativeAdBinding bind(View rootView) {
        int id;
        missingId: {
            // Casting the root throws ClassCastException if the layout's root is not a CardView.
            CardView cardView = (CardView) rootView;

            // id is set before each lookup, so the error after the block names exactly the view
            // that was missing.
            id = R.id.cardRect;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.native_root;
            FrameLayout nativeRoot = ViewBindings.findChildViewById(rootView, id);
            if (nativeRoot == null) {
                break missingId;
            }

            return new NativeAdBinding((CardView) rootView, cardView, imageView, nativeRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
