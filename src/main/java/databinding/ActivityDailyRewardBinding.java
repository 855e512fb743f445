/*
 * Wraps the activity_daily_reward layout so callers reach its title bar, content area, message
 * text, sign button, normal and loading state views and a nested ad container through final fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already-inflated root straight to bind. bind resolves
 * every required child once and either returns a fully populated instance or throws, so a returned
 * binding holds no null reference for any id it checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ActivityDailyRewardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View titleBar;

    public final View contentLayout;

    public final TextView messageText;

    public final View signButton;

    public final View normalStateView;

    public final View loadingStateView;

    /**
     * Binding for the nested ad container, built by LayoutAdContainerBinding.bind on the ad_layout
     * child rather than kept as a plain View.
     */
    public final LayoutAdContainerBinding adLayout;

    private ActivityDailyRewardBinding(LinearLayout rootView, View titleBar, View contentLayout,
            TextView messageText, View signButton, View normalStateView, View loadingStateView,
            LayoutAdContainerBinding adLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.signButton = signButton;
        this.normalStateView = normalStateView;
        this.loadingStateView = loadingStateView;
        this.adLayout = adLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDailyRewardBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    public static ActivityDailyRewardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here and attaching happens in the next step, so bind runs on the
        // layout's own root in both cases; parent only supplies layout params and must be non-null
        // when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_daily_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDailyRewardBinding bind(View rootView) {
        // id is updated before each lookup so that, after a break, it names the first view that
        // was not found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the error
        // path. Lookups run in layout order, so if both message_text and sign_button are missing,
        // message_text is the one reported.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.sign_button;
            View signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.normal_state_view;
            View normalStateView = ViewBindings.findChildViewById(rootView, id);
            if (normalStateView == null) {
                break missingId;
            }

            id = R.id.loading_state_view;
            View loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            // The ad container's own bind checks its children and may throw its own missing-view
            // error.
            LayoutAdContainerBinding binding_adLayout = LayoutAdContainerBinding.bind(adLayout);

            // The cast requires the layout's root element to be a LinearLayout; any other type
            // fails with ClassCastException.
            return new ActivityDailyRewardBinding((LinearLayout) rootView, titleBar, contentLayout,
                    messageText, signButton, normalStateView, loadingStateView, binding_adLayout);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
