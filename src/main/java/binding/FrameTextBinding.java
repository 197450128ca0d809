/*
 * View binding for a FrameLayout holding one AppCompatTextView found by ViewIds.labelText. The
 * inflate overloads inflate LayoutIds.frame_text, add it to the parent only on request, and hand
 * the view to bind, which looks up the text view and wraps both in a new instance.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import hotel.LayoutIds;
import hotel.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;

    private final FrameLayout root;

    private FrameTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    public static FrameTextBinding bind(@NonNull View root) {
        int id;
        id = ViewIds.labelText;
        // The lookup searches the children of root; if the view is missing, a NullPointerException
        // naming the resource is thrown.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (appCompatTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast expects the bound view itself to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new FrameTextBinding((FrameLayout) root, appCompatTextView);
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached so it can go straight to bind; when
        // attachToParent is true it is added by hand, which requires a non-null parent.
        View view = inflater.inflate(LayoutIds.frame_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
