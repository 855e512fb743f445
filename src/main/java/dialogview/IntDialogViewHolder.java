/*
 * Gives typed access to the eight required children of a dialog layout rooted in a LinearLayout:
 * an image, four text views and three action views. Like the other holders, it binds a view that
 * is already inflated. bind checks the children in declaration order and throws at the first
 * absent one, naming its resource. As a result, either every field is set or no holder is created.
 */
package dialogview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class IntDialogViewHolder implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView image;

    public final TextView title;

    public final TextView text;

    public final View watchAdButton;

    public final TextView primaryText;

    public final View subscribeButton;

    public final View closeButton;

    public final TextView secondaryText;

    private IntDialogViewHolder(LinearLayout rootView, ImageView image, TextView title,
            TextView text, View watchAdButton, TextView primaryText, View subscribeButton,
            View closeButton, TextView secondaryText) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.text = text;
        this.watchAdButton = watchAdButton;
        this.primaryText = primaryText;
        this.subscribeButton = subscribeButton;
        this.closeButton = closeButton;
        this.secondaryText = secondaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IntDialogViewHolder bind(View rootView) {
        int id;
        // The order of lookups matters only for reporting. If title and text are both absent, the
        // error names title because it is checked first.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.watch_ad_button;
            View watchAdButton = ViewBindings.findChildViewById(rootView, id);
            if (watchAdButton == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.subscribe_button;
            View subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // All eight lookups have succeeded here. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new IntDialogViewHolder((LinearLayout) rootView, image, title, text,
                    watchAdButton, primaryText, subscribeButton, closeButton, secondaryText);
        }
        // Converts the id saved at the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
