/*
 * Binds an inflated language row with a LinearLayout root, exposing a flag ImageView and a
 * CompoundButton. Callers inflate the row themselves and pass the root to bind, which checks both
 * children before building the binding.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class LanguageRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView flagImage;

    /**
     * Held as CompoundButton, so its checked state is available without a cast.
     */
    public final CompoundButton radioButton;

    private LanguageRowBinding(LinearLayout rootView, ImageView flagImage,
            CompoundButton radioButton) {
        this.rootView = rootView;
        this.flagImage = flagImage;
        this.radioButton = radioButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LanguageRowBinding bind(View rootView) {
        int id;
        // Lookups go flag_image then radio_button; the first null breaks out with id still naming
        // that child.
        missingId: {
            id = R.id.flag_image;
            ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            id = R.id.radio_button;
            CompoundButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            return new LanguageRowBinding((LinearLayout) rootView, flagImage, radioButton);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
