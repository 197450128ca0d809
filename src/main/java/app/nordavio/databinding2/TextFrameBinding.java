/*
 * Gives typed access to the one text view inside a FrameLayout-rooted layout. inflate builds the
 * layout unattached, adds it to the parent when asked and passes the root to bind. bind finds the
 * text view by id or throws a NullPointerException naming that id.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import app.nordavio.android.R;

/**
 * Plain view binding for one text in a frame.
 */
public final class TextFrameBinding implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView textView;

    private TextFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static TextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the root itself is returned; a true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.text_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.textView;
            AppCompatTextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here.
            return new TextFrameBinding((FrameLayout) rootView, textView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
