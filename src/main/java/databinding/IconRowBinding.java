/*
 * Inflates or wraps the item_icon_row layout, exposing its LinearLayout root, an icon ImageView
 * and a CompoundButton. Both inflate overloads end in bind, which finds the two children before
 * building the binding, so a returned instance has no null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class IconRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconImage;

    /**
     * Typed as CompoundButton, so checked state can be read and set without knowing the concrete
     * button class.
     */
    public final CompoundButton checkBox;

    private IconRowBinding(LinearLayout rootView, ImageView iconImage, CompoundButton checkBox) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and never attaches, which suits callers that add the root
     * themselves.
     */
    public static IconRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches; attaching happens only in the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconRowBinding bind(View rootView) {
        int id;
        // If icon_image is missing, check_box is never looked up and the exception names
        // icon_image.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.check_box;
            CompoundButton checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            return new IconRowBinding((LinearLayout) rootView, iconImage, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
