/*
 * View binding for a layout whose FrameLayout root holds one required title text view. inflate
 * builds the view tree and bind looks up the child by ID and creates the binding. A missing child
 * raises a NullPointerException that names the ID.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import flight.R;

public final class IncludedLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppCompatTextView titleTextView;

    private IncludedLayoutBinding(
            FrameLayout rootView,
            AppCompatTextView titleTextView
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IncludedLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToParent false and added afterwards, so root is the layout's own
        // root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.included_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludedLayoutBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the error path with id still holding
        // the ID that was not found.
        missingId:
        {
            id = R.id.title_textView;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout, so a root of another type throws
            // ClassCastException.
            return new IncludedLayoutBinding((FrameLayout) rootView, titleTextView);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
