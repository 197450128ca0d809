/*
 * Binds a PlaceHolderContainer root to its placeholder view and content layout by looking up child
 * ids, with no data variables. bind checks each required child in turn. At the first one missing,
 * it throws a NullPointerException naming that id's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;
import resources.ViewIds;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    private final PlaceHolderContainer rootView;

    @NonNull
    public final View placeholder;

    @NonNull
    public final ConstraintLayout contentLayout;

    private PlaceholderBinding(@NonNull PlaceHolderContainer rootView,
        @NonNull View placeholder, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public PlaceHolderContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderBinding bind(@NonNull View view) {
        int id;
        // id is updated before each lookup, so after a break it holds the id that was not found
        // and the message below names it.
        missingId: {
            id = ViewIds.placeholder;
            View placeholder = ViewBindings.findChildViewById(view, id);
            if (placeholder == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root itself must be a PlaceHolderContainer, or this cast throws
            // ClassCastException.
            return new PlaceholderBinding((PlaceHolderContainer) view, placeholder, contentLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
