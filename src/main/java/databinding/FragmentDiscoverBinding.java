/*
 * Exposes the girl_list RecyclerView of the fragment_discover layout through a final field, with
 * the FrameLayout root available from getRoot. The layout is either inflated here and passed to
 * bind, or supplied already inflated to bind; both paths throw rather than return when girl_list
 * is not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;

import views.ViewBindings;

public final class FragmentDiscoverBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView girlList;

    private FragmentDiscoverBinding(FrameLayout rootView, RecyclerView girlList) {
        this.rootView = rootView;
        this.girlList = girlList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching means inflate returns the layout's root rather than the
        // parent, so bind always receives the root it expects; addView then attaches only on
        // request.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDiscoverBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.girl_list;
            RecyclerView girlList = ViewBindings.findChildViewById(rootView, id);
            if (girlList == null) {
                break missingId;
            }

            return new FragmentDiscoverBinding((FrameLayout) rootView, girlList);
        }
        // Turns the missing id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
