/*
 * Binds the second intro page's VideoView and next button under a FrameLayout root. Only bind
 * exists; it takes an inflated root, checks video_view and then btn_next, and throws naming
 * whichever is first absent.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class FragmentIntroPage2Binding implements ViewBinding {
    private final FrameLayout rootView;

    public final VideoView videoView;

    public final Button btnNext;

    /**
     * The constructor is private, so instances come only from bind after every lookup has
     * succeeded.
     */
    private FragmentIntroPage2Binding(FrameLayout rootView, VideoView videoView, Button btnNext) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.btnNext = btnNext;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentIntroPage2Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            return new FragmentIntroPage2Binding((FrameLayout) rootView, videoView, btnNext);
        }
        // Only reached after a break; id is video_view or btn_next, whichever failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
