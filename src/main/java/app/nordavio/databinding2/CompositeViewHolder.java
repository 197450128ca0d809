/*
 * Wraps the "need help" layout in a plain view binding. inflate builds the layout and hands its
 * root to bind, which looks up the three required children by id and returns a holder with direct
 * references to them. The container field is the root itself, so container and getRoot refer to
 * the same ConstraintLayout.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.nordavio.android.R;

/**
 * Plain view binding for the "need help" button included by the search and detail screens.
 */
public final class CompositeViewHolder implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View btnNeedHelp;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView content;
    @NonNull
    public final AppCompatImageView icon;

    private CompositeViewHolder(@NonNull ConstraintLayout rootView, @NonNull View btnNeedHelp,
                                @NonNull ConstraintLayout container, @NonNull AppCompatTextView content,
                                @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.btnNeedHelp = btnNeedHelp;
        this.container = container;
        this.content = content;
        this.icon = icon;
    }

    @NonNull
    public static CompositeViewHolder inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating without attaching returns the new root rather than the parent, and bind needs
        // that root; the root is then added to the parent by hand when asked.
        View root = inflater.inflate(R.layout.view_need_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompositeViewHolder bind(@NonNull View rootView) {
        // Always holds the last id looked up, so a failed lookup leaves the missing view's id here
        // for the error message.
        int id;
        missingId:
        {
            id = R.id.btnNeedHelp;
            View btnNeedHelp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnNeedHelp == null) {
                break missingId;
            }
            // No lookup happens here: the root must itself be a ConstraintLayout, or this cast
            // throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.content;
            AppCompatTextView content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new CompositeViewHolder((ConstraintLayout) rootView, btnNeedHelp, container, content, icon);
        }
        // For example, if content is absent, id is R.id.content, and the exception names its full
        // resource name in the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
