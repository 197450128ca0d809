/*
 * Declares the views that an area section binding exposes. HotelAreaViewBinding fills these fields
 * from its mapped views and does the binding work; this base only stores them.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.nordavio.common.presentation.widget.DefaultAppButton;

/**
 * Base for an info section: the list, and the row that opens it in full.
 */
public abstract class AreaViewBinding extends ViewDataBinding {
    @NonNull
    public final ShowAllViewBinding areasShowAll;
    @NonNull
    public final RecyclerView areasList;
    @NonNull
    public final DefaultAppButton moreButton;

    /**
     * Subclasses pass in views that are already mapped. The fields are final, so they stay fixed
     * for the life of the binding.
     */
    protected AreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ShowAllViewBinding areasShowAll, RecyclerView areasList, DefaultAppButton moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areasShowAll = areasShowAll;
        this.areasList = areasList;
        this.moreButton = moreButton;
    }
}
