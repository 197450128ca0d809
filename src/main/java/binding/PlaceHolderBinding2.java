/*
 * Binds a placeholder container layout to typed fields for its four required child views, and
 * fails with a message naming the first child it cannot find.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import feature.ViewIds;

public final class PlaceHolderBinding2 implements androidx.viewbinding.ViewBinding {
    private final PlaceHolderContainer root;
    public final View primaryView;
    public final View secondaryView;
    public final ConstraintLayout contentLayout;
    public final LinearLayoutCompat listLayout;
    private PlaceHolderBinding2(PlaceHolderContainer root, View primaryView, View secondaryView, ConstraintLayout contentLayout, LinearLayoutCompat listLayout) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
    }
    @Override
    public PlaceHolderContainer getRoot() {
        return root;
    }
    /**
     * Looks up each child in a fixed order and builds the binding only when all four exist. The
     * root view is cast to PlaceHolderContainer, so a different root type fails with a
     * ClassCastException.
     */
    public static PlaceHolderBinding2 bind(View view) {
        int id = ViewIds.primaryView;
        View primaryView_1 = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (primaryView_1 != null) {
            id = ViewIds.secondaryView;
            View secondaryView_1 = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (secondaryView_1 != null) {
                id = ViewIds.contentLayout;
                ConstraintLayout contentLayout_1 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (contentLayout_1 != null) {
                    id = ViewIds.listLayout;
                    LinearLayoutCompat listLayout_1 = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (listLayout_1 != null) {
                        return new PlaceHolderBinding2((PlaceHolderContainer) view, primaryView_1,secondaryView_1,contentLayout_1, listLayout_1);
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first missing child. For
        // example, if primaryView is found but secondaryView is not, the resource name of
        // ViewIds.secondaryView is reported.
        String resId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resId));
    }
}
