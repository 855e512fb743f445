/*
 * Binds the subscription screen, rooted in a FrameLayout, to typed fields. Unlike the other
 * bindings it has only bind plus an inflate(View) alias for it, so the caller must already hold an
 * inflated root. bind looks up twelve required children in a fixed order and wraps the two
 * purchase-option views in nested BuyOptionBinding objects as they are found. It throws on the
 * first child that is absent, naming its resource.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class SubscriptionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final View dismissArea;

    public final View closeButton;

    public final View loadingView;

    public final View contentView;

    public final View banner;

    public final View weeklyBadge;

    /**
     * Same BuyOptionBinding type as lifetimeOption, but each is bound to a different child, so
     * both options expose the same inner field names.
     */
    public final BuyOptionBinding weeklyOption;

    public final BuyOptionBinding lifetimeOption;

    public final TextView btnPurchase;

    public final View privacyButton;

    public final View termsButton;

    private SubscriptionBinding(FrameLayout rootView, ImageView backgroundImage, View dismissArea,
            View closeButton, View loadingView, View contentView, View banner, View weeklyBadge,
            BuyOptionBinding weeklyOption, BuyOptionBinding lifetimeOption, TextView btnPurchase,
            View privacyButton, View termsButton) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.dismissArea = dismissArea;
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.banner = banner;
        this.weeklyBadge = weeklyBadge;
        this.weeklyOption = weeklyOption;
        this.lifetimeOption = lifetimeOption;
        this.btnPurchase = btnPurchase;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Despite its name this inflates nothing. It passes the given view straight to bind, so it has
     * exactly bind's preconditions and exceptions.
     */
    public static SubscriptionBinding inflate(View rootView) {
        return bind(rootView);
    }

    public static SubscriptionBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it at the first missing child. If both
        // option views are absent, for example, only weekly_option is reported, because it is
        // checked first.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.dismiss_area;
            View dismissArea = ViewBindings.findChildViewById(rootView, id);
            if (dismissArea == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.weekly_badge;
            View weeklyBadge = ViewBindings.findChildViewById(rootView, id);
            if (weeklyBadge == null) {
                break missingId;
            }

            id = R.id.weekly_option;
            View weeklyOption = ViewBindings.findChildViewById(rootView, id);
            if (weeklyOption == null) {
                break missingId;
            }
            // Built right after its null check and before the next lookup, so a nested binding is
            // only ever made for a view that was found.
            BuyOptionBinding binding_weeklyOption = BuyOptionBinding.bind(weeklyOption);

            id = R.id.lifetime_option;
            View lifetimeOption = ViewBindings.findChildViewById(rootView, id);
            if (lifetimeOption == null) {
                break missingId;
            }
            BuyOptionBinding binding_lifetimeOption = BuyOptionBinding.bind(lifetimeOption);

            id = R.id.btn_purchase;
            TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.privacy_button;
            View privacyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.terms_button;
            View termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            // All twelve lookups have succeeded by this point. The cast still throws
            // ClassCastException if the root is not a FrameLayout.
            return new SubscriptionBinding((FrameLayout) rootView, backgroundImage, dismissArea,
                    closeButton, loadingView, contentView, banner, weeklyBadge,
                    binding_weeklyOption, binding_lifetimeOption, btnPurchase, privacyButton,
                    termsButton);
        }
        // getResourceName gives the readable name of the id for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
