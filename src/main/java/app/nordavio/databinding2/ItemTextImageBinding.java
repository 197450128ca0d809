/*
 * View binding for the text-and-image item layout. inflate creates the view tree from
 * LayoutIds.textImageLayout, and bind resolves the text and image views by id, throwing when
 * either is missing. It holds only the found views and the ConstraintLayout root, with no data or
 * rebind cycle.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTextImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView textView;

    public final AppCompatImageView imageView;

    private ItemTextImageBinding(ConstraintLayout rootView,
            AppCompatTextView textView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTextImageBinding inflate(LayoutInflater inflater) {
        // No parent: the root's layout parameters are not resolved against any container, and the
        // caller must attach the view.
        return inflate(inflater, null, false);
    }

    public static ItemTextImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root its layout parameters; a null parent
        // with attachToParent true would fail at addView.
        View root = inflater.inflate(LayoutIds.textImageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTextImageBinding bind(View rootView) {
        int id;
        // The text view is checked first, so when both views are missing the error names
        // ViewIds.textView; a missing image view is reported only after the text view has been
        // found.
        missingId: {
            id = ViewIds.textView;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = ViewIds.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout.
            return new ItemTextImageBinding((ConstraintLayout) rootView, textView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
