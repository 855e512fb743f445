/*
 * Inflates or wraps the fragment_pin_input layout and exposes its LinearLayout root and four
 * EditText children as final fields. Callers either call inflate, which builds the view tree and
 * then delegates to bind, or call bind on a tree they already inflated. Every path ends in bind,
 * which finds all four children before any instance exists, so a returned binding never holds a
 * null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class FragmentPinInputBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etCode1;

    public final EditText etCode2;

    public final EditText etCode3;

    public final EditText etCode4;

    private FragmentPinInputBinding(LinearLayout rootView, EditText etCode1, EditText etCode2,
            EditText etCode3, EditText etCode4) {
        this.rootView = rootView;
        this.etCode1 = etCode1;
        this.etCode2 = etCode2;
        this.etCode3 = etCode3;
        this.etCode4 = etCode4;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    public static FragmentPinInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPinInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching happens separately below;
        // with attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_pin_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPinInputBinding bind(View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // missing child, checked in the order et_code1 to et_code4.
        missingId: {
            id = R.id.et_code1;
            EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
            if (etCode1 == null) {
                break missingId;
            }

            id = R.id.et_code2;
            EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
            if (etCode2 == null) {
                break missingId;
            }

            id = R.id.et_code3;
            EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
            if (etCode3 == null) {
                break missingId;
            }

            id = R.id.et_code4;
            EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
            if (etCode4 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentPinInputBinding((LinearLayout) rootView, etCode1, etCode2, etCode3,
                    etCode4);
        }
        // Reached only through a break; getResourceName turns the failing numeric ID into its
        // resource name, so a layout with the first two fields but no et_code3 fails naming
        // et_code3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
