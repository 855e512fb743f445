/*
 * Binds the language-selection layout, rooted in a LinearLayout, to typed fields in the same way.
 * inflate builds the layout, and bind looks up five required children in order and fails on the
 * first one that is absent. The ad slot is not kept as a plain view. It is wrapped in its own
 * nested binding, so callers reach its children through adLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class SelectLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View cancelButton;

    public final View confirmButton;

    public final ViewGroup languageContainer;

    public final View promoView;

    /**
     * Nested binding made by LayoutAdContainerBinding.bind from the child with id ad_layout.
     */
    public final LayoutAdContainerBinding adLayout;

    private SelectLanguageBinding(LinearLayout rootView, View cancelButton, View confirmButton,
            ViewGroup languageContainer, View promoView, LayoutAdContainerBinding adLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.languageContainer = languageContainer;
        this.promoView = promoView;
        this.adLayout = adLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectLanguageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached for the same reason as in PushPermissionBinding: attaching here would
        // make inflate return the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectLanguageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cancel_button;
            View cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            View confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.language_container;
            ViewGroup languageContainer = ViewBindings.findChildViewById(rootView, id);
            if (languageContainer == null) {
                break missingId;
            }

            id = R.id.promo_view;
            View promoView = ViewBindings.findChildViewById(rootView, id);
            if (promoView == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            // Looked up as a plain View. The nested binding is made only after the null check, so
            // a missing ad slot is reported under its own id.
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            LayoutAdContainerBinding binding_adLayout = LayoutAdContainerBinding.bind(adLayout);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new SelectLanguageBinding((LinearLayout) rootView, cancelButton, confirmButton,
                    languageContainer, promoView, binding_adLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
