/*
 * Binds one purchase option row: a check box, info text, price label, badge, price value and
 * option toggle inside a FrameLayout root. Only bind is provided, so the row must be inflated
 * elsewhere and its root passed in. bind checks the six ids in declaration order and either
 * returns a binding with every field set or throws naming the first id it could not find.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class BuyOptionBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * checkBox and optionToggle are typed as CompoundButton, so callers can read or set their
     * checked state without casting to a concrete widget class.
     */
    public final CompoundButton checkBox;

    public final TextView infoText;

    public final TextView priceLabel;

    public final View badge;

    public final TextView priceValue;

    public final CompoundButton optionToggle;

    private BuyOptionBinding(FrameLayout rootView, CompoundButton checkBox, TextView infoText,
            TextView priceLabel, View badge, TextView priceValue, CompoundButton optionToggle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.infoText = infoText;
        this.priceLabel = priceLabel;
        this.badge = badge;
        this.priceValue = priceValue;
        this.optionToggle = optionToggle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BuyOptionBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out here with id set to that view, skipping the remaining
        // lookups; for example, a row missing both badge and price_value reports badge.
        missingId: {
            id = R.id.check_box;
            CompoundButton checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.price_label;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.badge;
            View badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.price_value;
            TextView priceValue = ViewBindings.findChildViewById(rootView, id);
            if (priceValue == null) {
                break missingId;
            }

            id = R.id.option_toggle;
            CompoundButton optionToggle = ViewBindings.findChildViewById(rootView, id);
            if (optionToggle == null) {
                break missingId;
            }

            // Requires a FrameLayout root; any other root type makes this cast throw.
            return new BuyOptionBinding((FrameLayout) rootView, checkBox, infoText, priceLabel,
                    badge, priceValue, optionToggle);
        }
        // Resolves the numeric id to its resource name so the exception tells which view id the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
