/*
 * Binds a FrameLayout whose one required child, ad_container, is exposed as a ViewGroup. It can be
 * used alone, and PhotoShowBinding also calls bind on its ad_layout child to build a nested
 * binding.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class LayoutAdContainerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ViewGroup adContainer;

    private LayoutAdContainerBinding(FrameLayout rootView, ViewGroup adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutAdContainerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ad_container;
            ViewGroup adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LayoutAdContainerBinding((FrameLayout) rootView, adContainer);
        }
        // With only one lookup, id here is always ad_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
