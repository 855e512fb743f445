/*
 * Binds a FrameLayout holding one required ViewGroup, mrec_container. MainBinding builds an
 * instance of this from its ad_layout child, so a failure here can surface from MainBinding.bind.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class LayoutMrecContainerBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Exposed as ViewGroup so callers can add or remove child views directly.
     */
    public final ViewGroup mrecContainer;

    private LayoutMrecContainerBinding(FrameLayout rootView, ViewGroup mrecContainer) {
        this.rootView = rootView;
        this.mrecContainer = mrecContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutMrecContainerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.mrec_container;
            ViewGroup mrecContainer = ViewBindings.findChildViewById(rootView, id);
            if (mrecContainer == null) {
                break missingId;
            }

            // ClassCastException if the root is not a FrameLayout.
            return new LayoutMrecContainerBinding((FrameLayout) rootView, mrecContainer);
        }
        // With a single lookup, the message always names mrec_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
