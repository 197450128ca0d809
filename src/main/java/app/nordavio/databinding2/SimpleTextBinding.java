/*
 * View binding for a FrameLayout containing one AppCompatTextView. inflate inflates
 * LayoutIds.simpleText and passes the root to bind. bind finds the text view by id and either
 * wraps the root and text view in a new binding or throws a NullPointerException naming the
 * missing id.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import res.LayoutIds;
import res.ViewIds;

public final class SimpleTextBinding implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView textView;

    private SimpleTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        @NonNull
        View root = inflater.inflate(LayoutIds.simpleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so the exception message can name it if the view is
            // missing.
            id = ViewIds.text;
            AppCompatTextView textView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // Casting the root requires it to be a FrameLayout.
                return new SimpleTextBinding((FrameLayout) rootView, textView);
            } else {
                break missingId;
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
