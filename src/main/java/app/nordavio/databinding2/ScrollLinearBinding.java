/*
 * View binding for a layout whose HorizontalScrollView root holds one required LinearLayout,
 * vgContent. inflate builds the view tree and bind looks up vgContent by ID. A missing vgContent
 * raises a NullPointerException that names the ID.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import flight.R;

public final class ScrollLinearBinding implements ViewBinding {
    private final HorizontalScrollView rootView;

    public final LinearLayout vgContent;

    private ScrollLinearBinding(
            HorizontalScrollView rootView,
            LinearLayout vgContent
    ) {
        this.rootView = rootView;
        this.vgContent = vgContent;
    }

    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    public static ScrollLinearBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching and added afterwards, so root is the scroll view itself;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scroll_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollLinearBinding bind(View rootView) {
        int id;
        // The labeled block lets the failed lookup break out to the error path with id holding the
        // ID that was not found.
        missingId:
        {
            id = R.id.vgContent;
            LinearLayout vgContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a HorizontalScrollView.
            return new ScrollLinearBinding((HorizontalScrollView) rootView, vgContent);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
