/*
 * View binding for one chat row. bind looks up the time header, the other side's text and image
 * bubbles, the user's own bubble and the waiting icon inside the given root, and wraps the three
 * bubbles in their own bindings. The first required id that is not found aborts bind with a
 * NullPointerException that names it.
 */
package ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ChatItemBinding implements ViewBinding {
    /**
     * Root view that bind casts to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final View timeLayout;

    public final TextView timeText;

    public final ChatItemOppoTextBinding oppoText;

    public final ChatItemOppoImageBinding oppoImage;

    public final ChatItemSelfBinding selfMessage;

    public final View waitingIcon;

    private ChatItemBinding(LinearLayout rootView, View timeLayout, TextView timeText,
            ChatItemOppoTextBinding oppoText, ChatItemOppoImageBinding oppoImage,
            ChatItemSelfBinding selfMessage, View waitingIcon) {
        this.rootView = rootView;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.oppoText = oppoText;
        this.oppoImage = oppoImage;
        this.selfMessage = selfMessage;
        this.waitingIcon = waitingIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatItemBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error at the end, with id
        // still holding the id that was missing.
        missingId: {
            // Lookups run in field order and stop at the first missing view, so only that view is
            // reported.
            id = R.id.time_layout;
            View timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.oppo_text;
            View oppoText = ViewBindings.findChildViewById(rootView, id);
            if (oppoText == null) {
                break missingId;
            }
            // Each nested binding is built as soon as its view is found, so a missing view inside
            // a bubble throws from that binding's bind before the later ids here are checked.
            ChatItemOppoTextBinding binding_oppoText = ChatItemOppoTextBinding.bind(oppoText);

            id = R.id.oppo_image;
            View oppoImage = ViewBindings.findChildViewById(rootView, id);
            if (oppoImage == null) {
                break missingId;
            }
            ChatItemOppoImageBinding binding_oppoImage = ChatItemOppoImageBinding.bind(oppoImage);

            id = R.id.self_message;
            View selfMessage = ViewBindings.findChildViewById(rootView, id);
            if (selfMessage == null) {
                break missingId;
            }
            ChatItemSelfBinding binding_selfMessage = ChatItemSelfBinding.bind(selfMessage);

            id = R.id.waiting_icon;
            View waitingIcon = ViewBindings.findChildViewById(rootView, id);
            if (waitingIcon == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ChatItemBinding((LinearLayout) rootView, timeLayout, timeText,
                    binding_oppoText, binding_oppoImage, binding_selfMessage, waitingIcon);
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
