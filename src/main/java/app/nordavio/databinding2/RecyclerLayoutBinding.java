/*
 * View binding for a RelativeLayout holding a divider, a RecyclerView and a footer. inflate builds
 * the view tree and hands it to bind. bind looks up each required child by id and builds the
 * binding only when all three are found; otherwise it throws with the name of the first id that is
 * missing.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ViewIds;

public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout footer;

    private RecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull LinearLayout footer) {
        this.rootView = rootView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        @NonNull
        View root = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so when the block is left it names the view that
        // was not found.
        missingId:
        {
            id = ViewIds.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.footer;
                    LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    // A missing footer does not break out; it reaches the end of the block, which
                    // leads to the same throw with id set to the footer.
                    if (footer != null) {
                        // The root is cast to RelativeLayout, so binding a root of another type
                        // throws ClassCastException.
                        return new RecyclerLayoutBinding((RelativeLayout) rootView, divider, recyclerView, footer);
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // Example: if the divider is found but the recyclerView is missing, id is
        // ViewIds.recyclerView and its resource name goes into the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
