/*
 * Holds direct references to the activity_girl_detail layout's image view, title bar, close button
 * and content view. The inflate overloads inflate that layout and hand the root to bind; bind
 * looks up each child by id in a fixed order and returns an instance only when all four are found,
 * otherwise it throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ActivityGirlDetailBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imageGroup;

    public final View titleBar;

    public final View closeButton;

    public final View contentView;

    private ActivityGirlDetailBinding(FrameLayout rootView, ImageView imageGroup, View titleBar,
            View closeButton, View contentView) {
        this.rootView = rootView;
        this.imageGroup = imageGroup;
        this.titleBar = titleBar;
        this.closeButton = closeButton;
        this.contentView = contentView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityGirlDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGirlDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent only as the source of layout params; attaching is done by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_girl_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGirlDetailBinding bind(View rootView) {
        int id;
        // A break out of this block skips the constructor and reaches the throw with id still
        // holding the id that failed; image_group is checked first, so it is the one reported if
        // several are absent.
        missingId: {
            id = R.id.image_group;
            ImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
            if (imageGroup == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ActivityGirlDetailBinding((FrameLayout) rootView, imageGroup, titleBar,
                    closeButton, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
