/*
 * Binds a native ad container whose CardView root must hold a FrameLayout with ID native_root.
 * bind returns the binding or throws a NullPointerException that names the missing resource.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tp.ai.common.R;
import views.ViewBindings;

public final class NativeRootBinding implements ViewBinding {
    private final CardView rootView;

    public final CardView cardView;

    public final FrameLayout nativeRoot;

    private NativeRootBinding(CardView rootView, CardView cardView,
            FrameLayout nativeRoot) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.nativeRoot = nativeRoot;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NativeRootBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is used as both rootView and cardView, so the two are always the same
            // object.
            CardView cardView = (CardView) rootView;

            id = R.id.native_root;
            FrameLayout nativeRoot = ViewBindings.findChildViewById(rootView, id);
            if (nativeRoot == null) {
                break missingId;
            }

            return new NativeRootBinding((CardView) rootView, cardView, nativeRoot);
        }
        // Resolves the numeric ID to its resource name for a readable error; this is reached only
        // through break missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
