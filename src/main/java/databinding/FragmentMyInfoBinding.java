/*
 * Provides typed access to the menu_list RecyclerView in the fragment_my_info layout, whose root
 * is a FrameLayout. inflate builds the layout, optionally attaches it, then defers to bind, which
 * returns a binding only when menu_list is found and otherwise throws with its resource name.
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

public final class FragmentMyInfoBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView menuList;

    private FragmentMyInfoBinding(FrameLayout rootView, RecyclerView menuList) {
        this.rootView = rootView;
        this.menuList = menuList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself; a non-null parent
        // still lets it build matching layout params.
        View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyInfoBinding bind(View rootView) {
        int id;
        // Breaking here when menu_list is missing is the only way to reach the throw below.
        missingId: {
            id = R.id.menu_list;
            RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            return new FragmentMyInfoBinding((FrameLayout) rootView, menuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
