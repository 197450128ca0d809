/*
 * View binding for a layout whose root ConstraintLayout holds two RecyclerViews. bind looks up
 * each list by id under the given view. When both are found it returns an instance in which the
 * root doubles as containerLayout; otherwise it reports which id was missing.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import resources.ViewIds;

public final class DualRecyclerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    private DualRecyclerBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView firstList, @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView secondList) {
        this.rootLayout = rootLayout;
        this.firstList = firstList;
        this.containerLayout = containerLayout;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DualRecyclerBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets either failed lookup jump to the error path with id still holding
        // the id that was not found. For example, if the first list is found and the second is
        // not, the second list's id is reported.
        missingId:
        {
            id = ViewIds.firstList;
            RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (firstList == null) {
                break missingId;
            }

            // The passed view itself serves as the container, so it must be a ConstraintLayout or
            // the cast throws.
            ConstraintLayout containerLayout = (ConstraintLayout) view;

            id = ViewIds.secondList;
            RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (secondList == null) {
                break missingId;
            }

            return new DualRecyclerBinding((ConstraintLayout) view, firstList, containerLayout, secondList);
        }
        // Turns the missing id into its resource name so the exception message names the view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
