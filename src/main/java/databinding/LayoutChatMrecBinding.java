/*
 * Binds a FrameLayout whose single required child, layout_native_ad_detail, is exposed as a
 * ViewGroup. There is no inflate method, so the caller supplies a root it already inflated.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class LayoutChatMrecBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Kept as ViewGroup so child views can be added or removed without a cast.
     */
    public final ViewGroup layoutNativeAdDetail;

    private LayoutChatMrecBinding(FrameLayout rootView, ViewGroup layoutNativeAdDetail) {
        this.rootView = rootView;
        this.layoutNativeAdDetail = layoutNativeAdDetail;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutChatMrecBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layout_native_ad_detail;
            ViewGroup layoutNativeAdDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeAdDetail == null) {
                break missingId;
            }

            // ClassCastException if the root is not a FrameLayout.
            return new LayoutChatMrecBinding((FrameLayout) rootView, layoutNativeAdDetail);
        }
        // id can only be layout_native_ad_detail here, since that is the one lookup performed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
