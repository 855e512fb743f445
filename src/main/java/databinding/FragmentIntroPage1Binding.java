/*
 * Binds the first intro page: a ViewGroup of images, a next button, and privacy and terms views,
 * all inside a FrameLayout root. No inflate method exists, so the page's root must come from
 * elsewhere and be passed to bind. bind looks up the four ids in a fixed order and throws on the
 * first one missing.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class FragmentIntroPage1Binding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * A ViewGroup, so callers can reach the image children it holds without casting.
     */
    public final ViewGroup layoutImgLists;

    public final Button btnNext;

    public final View tvPrivacy;

    public final View tvTerms;

    private FragmentIntroPage1Binding(FrameLayout rootView, ViewGroup layoutImgLists,
            Button btnNext, View tvPrivacy, View tvTerms) {
        this.rootView = rootView;
        this.layoutImgLists = layoutImgLists;
        this.btnNext = btnNext;
        this.tvPrivacy = tvPrivacy;
        this.tvTerms = tvTerms;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentIntroPage1Binding bind(View rootView) {
        int id;
        // Each failed lookup leaves id pointing at that view and breaks out, so the message names
        // the earliest missing one; with tv_privacy and tv_terms both absent, tv_privacy is
        // reported.
        missingId: {
            id = R.id.layout_img_lists;
            ViewGroup layoutImgLists = ViewBindings.findChildViewById(rootView, id);
            if (layoutImgLists == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            View tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            View tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            // Requires the page root to be a FrameLayout.
            return new FragmentIntroPage1Binding((FrameLayout) rootView, layoutImgLists, btnNext,
                    tvPrivacy, tvTerms);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
