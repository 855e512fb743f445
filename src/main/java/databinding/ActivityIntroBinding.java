/*
 * Binds an already-inflated intro screen root whose only required child is the ad_layout
 * container, which is wrapped in its own LayoutAdContainerBinding. There is no inflate method, so
 * callers must inflate the layout themselves and pass its root to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ActivityIntroBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LayoutAdContainerBinding adLayout;

    private ActivityIntroBinding(LinearLayout rootView, LayoutAdContainerBinding adLayout) {
        this.rootView = rootView;
        this.adLayout = adLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding bind(View rootView) {
        int id;
        // Reaching the code after this block means ad_layout was not found; id then names it in
        // the thrown message.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            LayoutAdContainerBinding binding_adLayout = LayoutAdContainerBinding.bind(adLayout);

            // The root must be a LinearLayout or this cast fails.
            return new ActivityIntroBinding((LinearLayout) rootView, binding_adLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
