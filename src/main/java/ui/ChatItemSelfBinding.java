/*
 * Holds the views of one outgoing chat row: a resend control, an error icon and the message text.
 * bind looks each one up under the root in a fixed order and stops at the first that is missing,
 * throwing a NullPointerException that names it. Only when all three are found does it cast the
 * root to LinearLayout and return the binding.
 */
package ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ChatItemSelfBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View resendButton;

    public final View errorIcon;

    public final TextView messageText;

    private ChatItemSelfBinding(LinearLayout rootView, View resendButton, View errorIcon,
            TextView messageText) {
        this.rootView = rootView;
        this.resendButton = resendButton;
        this.errorIcon = errorIcon;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatItemSelfBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id set to
        // the view that was not found. For example, a row with a resend button but no error icon
        // reports the error_icon name, and message_text is never looked up.
        missingId: {
            id = R.id.resend_button;
            View resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = R.id.error_icon;
            View errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ChatItemSelfBinding((LinearLayout) rootView, resendButton, errorIcon,
                    messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
