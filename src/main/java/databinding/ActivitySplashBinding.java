/*
 * Gives typed access to the activity_splash layout, whose only required child is the tv_log text
 * view. inflate builds the layout, optionally adds it to a parent, then calls bind, which either
 * returns the binding or throws naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView tvLog;

    private ActivitySplashBinding(FrameLayout rootView, TextView tvLog) {
        this.rootView = rootView;
        this.tvLog = tvLog;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root is bound the same way whether or not it is attached;
        // parent only supplies layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_log;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            return new ActivitySplashBinding((FrameLayout) rootView, tvLog);
        }
        // Only reached when tv_log is absent; getResourceName converts the id to its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
