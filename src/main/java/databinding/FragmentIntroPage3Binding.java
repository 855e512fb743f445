/*
 * Binds the third intro page: a background ImageView and a next button inside a FrameLayout root.
 * bind is the sole entry point and needs a root that was already inflated.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class FragmentIntroPage3Binding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivBg;

    public final Button btnNext;

    private FragmentIntroPage3Binding(FrameLayout rootView, ImageView ivBg, Button btnNext) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.btnNext = btnNext;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentIntroPage3Binding bind(View rootView) {
        int id;
        // iv_bg is checked before btn_next; the first null result breaks out with id set to that
        // view for the error below.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new FragmentIntroPage3Binding((FrameLayout) rootView, ivBg, btnNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
