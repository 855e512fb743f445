/*
 * Gives the chat list screen a typed reference to its RecyclerView under a FrameLayout root.
 * inflate builds the fragment_chat_list layout and calls bind, which throws if chat_list is
 * missing instead of returning a binding with a null list.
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

public final class FragmentChatListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView chatList;

    private FragmentChatListBinding(FrameLayout rootView, RecyclerView chatList) {
        this.rootView = rootView;
        this.chatList = chatList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root gets no layout params from a container and is left detached for the
     * caller to attach later.
     */
    public static FragmentChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated layout root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChatListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.chat_list;
            RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
            if (chatList == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root is a FrameLayout.
            return new FragmentChatListBinding((FrameLayout) rootView, chatList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
