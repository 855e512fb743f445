/*
 * Inflates or wraps the photo_show layout: a FrameLayout root holding a PhotoView, a back view and
 * an ad container wrapped as a nested LayoutAdContainerBinding. inflate delegates to bind, which
 * finds the PhotoView and the back view, then finds ad_layout and binds it in turn. A returned
 * binding therefore includes a fully found nested container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.github.chrisbanes.photoview.PhotoView;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class PhotoShowBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PhotoView photoView;

    public final View btnBack;

    /**
     * Nested binding whose root is the ad_layout child and whose adContainer is the inner
     * ad_container.
     */
    public final LayoutAdContainerBinding adLayout;

    private PhotoShowBinding(FrameLayout rootView, PhotoView photoView, View btnBack,
            LayoutAdContainerBinding adLayout) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.btnBack = btnBack;
        this.adLayout = adLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static PhotoShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoShowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoShowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // ad_layout is the last lookup here, so every other direct child has been checked
            // before the nested bind runs.
            id = R.id.ad_layout;
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            // A missing ad_container inside ad_layout throws from LayoutAdContainerBinding.bind
            // with that name, not from the error path below; ad_layout must also be a FrameLayout
            // for that call's cast.
            LayoutAdContainerBinding binding_adLayout = LayoutAdContainerBinding.bind(adLayout);

            return new PhotoShowBinding((FrameLayout) rootView, photoView, btnBack,
                    binding_adLayout);
        }
        // Only direct children reach this path: photo_view, btn_back or ad_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
