/*
 * View binding for the other side's image bubble. bind finds the frame, image, placeholder,
 * loading and retry views inside the root, in that order. The first required id that is not found
 * ends bind with a NullPointerException that names it.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ChatItemOppoImageBinding implements ViewBinding {
    /**
     * Root view that bind casts to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final View imageFrame;

    public final ImageView imageView;

    public final View placeholderView;

    public final View loadingView;

    public final View retryView;

    private ChatItemOppoImageBinding(LinearLayout rootView, View imageFrame, ImageView imageView,
            View placeholderView, View loadingView, View retryView) {
        this.rootView = rootView;
        this.imageFrame = imageFrame;
        this.imageView = imageView;
        this.placeholderView = placeholderView;
        this.loadingView = loadingView;
        this.retryView = retryView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatItemOppoImageBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of the labeled block to the shared error, with id set to
        // the id that was missing.
        missingId: {
            id = R.id.image_frame;
            View imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.placeholder_view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.retry_view;
            View retryView = ViewBindings.findChildViewById(rootView, id);
            if (retryView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ChatItemOppoImageBinding((LinearLayout) rootView, imageFrame, imageView,
                    placeholderView, loadingView, retryView);
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
