/*
 * Binds the change_icon layout: a back button, a preview button and an icon container. The inflate
 * overloads produce the root and pass it to bind, which resolves the three views in that order and
 * throws on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ChangeIconBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View backButton;

    public final View previewButton;

    /**
     * Typed as ViewGroup rather than View, which gives direct access to its children without a
     * cast.
     */
    public final ViewGroup iconContainer;

    private ChangeIconBinding(LinearLayout rootView, View backButton, View previewButton,
            ViewGroup iconContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.previewButton = previewButton;
        this.iconContainer = iconContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeIconBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView still returns the layout's
        // own root for bind; a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.change_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangeIconBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.preview_button;
            View previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton == null) {
                break missingId;
            }

            id = R.id.icon_container;
            ViewGroup iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            // The change_icon root must be a LinearLayout for this cast.
            return new ChangeIconBinding((LinearLayout) rootView, backButton, previewButton,
                    iconContainer);
        }
        // Reached only by a break above; id holds the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
