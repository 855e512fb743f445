/*
 * Binds an already inflated card tree with a FrameLayout root, finding six children and keeping
 * them as final fields. There is no inflate method here, so the caller inflates the layout and
 * passes its root to bind. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first child it could not find.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class GirlCardItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView image;

    /**
     * badge, lockIcon and chatButton are typed as plain View, so only View methods are available
     * without a cast.
     */
    public final View badge;

    public final View lockIcon;

    public final TextView nameText;

    public final TextView helloText;

    public final View chatButton;

    private GirlCardItemBinding(FrameLayout rootView, ImageView image, View badge, View lockIcon,
            TextView nameText, TextView helloText, View chatButton) {
        this.rootView = rootView;
        this.image = image;
        this.badge = badge;
        this.lockIcon = lockIcon;
        this.nameText = nameText;
        this.helloText = helloText;
        this.chatButton = chatButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GirlCardItemBinding bind(View rootView) {
        int id;
        // Lookups run in field order and id is set before each one, so if both lock_icon and
        // hello_text are absent the exception names lock_icon.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.badge;
            View badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            View lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.hello_text;
            TextView helloText = ViewBindings.findChildViewById(rootView, id);
            if (helloText == null) {
                break missingId;
            }

            id = R.id.chat_button;
            View chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException when the tree's root is
            // another type, even if all six children were found.
            return new GirlCardItemBinding((FrameLayout) rootView, image, badge, lockIcon, nameText,
                    helloText, chatButton);
        }
        // Converts the ID left in id by the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
