/*
 * Binds an inflated list row whose root is a LinearLayout, finding its avatar image, two text
 * views, a lock icon and a chat button and keeping them as final fields. Only bind is offered, so
 * the caller inflates the row and passes its root here. bind returns a binding only after all five
 * children are found; otherwise it throws.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class GirlListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView avatar;

    public final TextView nameText;

    public final TextView subtitleText;

    /**
     * lockIcon and chatButton are kept as plain View references, so any type-specific method needs
     * a cast.
     */
    public final View lockIcon;

    public final View chatButton;

    private GirlListItemBinding(LinearLayout rootView, ImageView avatar, TextView nameText,
            TextView subtitleText, View lockIcon, View chatButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.lockIcon = lockIcon;
        this.chatButton = chatButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GirlListItemBinding bind(View rootView) {
        int id;
        // The labeled block is the single failure exit: each null result breaks out with id still
        // holding the ID just searched, so a missing subtitle_text skips the lock_icon and
        // chat_button lookups entirely.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            View lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.chat_button;
            View chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new GirlListItemBinding((LinearLayout) rootView, avatar, nameText, subtitleText,
                    lockIcon, chatButton);
        }
        // Only reached on a break; the resource name, not the numeric ID, goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
