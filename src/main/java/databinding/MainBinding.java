/*
 * Inflates or wraps the main layout: a FrameLayout root with a background image, a top view, a
 * TabLayout and a nested ad container binding. inflate delegates to bind, which finds the children
 * in order. For ad_layout, bind builds a LayoutMrecContainerBinding from that child before it goes
 * on, so a returned MainBinding also means the nested container was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class MainBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imgBackground;

    public final View topLayout;

    /**
     * A nested binding rather than a view; its getRoot() is the ad_layout child, and its
     * mrecContainer field is the inner container.
     */
    public final LayoutMrecContainerBinding adLayout;

    public final TabLayout tabLayout;

    private MainBinding(FrameLayout rootView, ImageView imgBackground, View topLayout,
            LayoutMrecContainerBinding adLayout, TabLayout tabLayout) {
        this.rootView = rootView;
        this.imgBackground = imgBackground;
        this.topLayout = topLayout;
        this.adLayout = adLayout;
        this.tabLayout = tabLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through the addView below, not by the inflater; passing true
        // with a null parent throws there.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_background;
            ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.top_layout;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // This check covers only ad_layout itself; what sits inside it is checked by the
            // nested bind call that follows.
            id = R.id.ad_layout;
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            // If ad_layout lacks mrec_container, the NullPointerException comes from
            // LayoutMrecContainerBinding.bind and names mrec_container, and tab_layout is never
            // checked; that call's cast also requires ad_layout to be a FrameLayout.
            LayoutMrecContainerBinding binding_adLayout = LayoutMrecContainerBinding.bind(adLayout);

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new MainBinding((FrameLayout) rootView, imgBackground, topLayout,
                    binding_adLayout, tabLayout);
        }
        // Reached for any missing direct child; a layout without tab_layout fails here naming
        // tab_layout, after the nested binding was already built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
