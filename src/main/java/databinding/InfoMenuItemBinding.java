/*
 * Binds an inflated menu row whose root is a ConstraintLayout, exposing an icon ImageView and a
 * title TextView. Only bind exists, and it returns a binding only after both children are found.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class InfoMenuItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView titleText;

    private InfoMenuItemBinding(ConstraintLayout rootView, ImageView icon, TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InfoMenuItemBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup so that a break carries the missing child's ID to the
        // error path below.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new InfoMenuItemBinding((ConstraintLayout) rootView, icon, titleText);
        }
        // A row with an icon but no title_text reaches here with id set to title_text and throws
        // naming it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
