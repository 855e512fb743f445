/*
 * Holds the view of one incoming text chat row and builds that holder from an already inflated
 * row. bind looks for the message text only below the given root, then casts the root to
 * LinearLayout. If the text view is absent it throws with that view's resource name, so a caller
 * gets either a complete binding or an exception.
 */
package ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ChatItemOppoTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView messageText;

    private ChatItemOppoTextBinding(LinearLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatItemOppoTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ChatItemOppoTextBinding((LinearLayout) rootView, messageText);
        }
        // This is reached only through the break, and id still names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
