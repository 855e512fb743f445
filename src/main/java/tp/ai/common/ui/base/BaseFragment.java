/*
 * Base for view-binding fragments. onCreateView inflates the binding through getBinding and
 * returns its root. onViewCreated then calls initViews, at once if the view already has layout
 * params, otherwise after a post.
 */
package tp.ai.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected T binding;

    protected abstract T getBinding(LayoutInflater inflater, ViewGroup parent);

    protected void initViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view without layout params is not yet attached to a parent; posting defers initViews
        // until the view's message queue runs it.
        if (view.getLayoutParams() != null) {
            initViews();
        } else {
            view.post(this::initViews);
        }
    }
}
