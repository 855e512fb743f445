/*
 * Binds the fragment_photo_library layout so callers get its photo_list RecyclerView and
 * FrameLayout root through fields rather than lookups. The inflate overloads inflate the layout
 * and feed its root to bind; bind can also take a root inflated elsewhere. Either way a missing
 * photo_list ends in a NullPointerException naming it.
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

public final class FragmentPhotoLibraryBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView photoList;

    private FragmentPhotoLibraryBinding(FrameLayout rootView, RecyclerView photoList) {
        this.rootView = rootView;
        this.photoList = photoList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPhotoLibraryBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentPhotoLibraryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_library, parent, false);
        // attachToParent requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPhotoLibraryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.photo_list;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            return new FragmentPhotoLibraryBinding((FrameLayout) rootView, photoList);
        }
        // id still holds photo_list here, the only id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
