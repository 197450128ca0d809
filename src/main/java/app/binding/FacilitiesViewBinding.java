/*
 * Declares the show-all row binding and the facilities list, which HotelFacilitiesViewBinding maps
 * and binds; this base only keeps the references.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for an info section: the list, and the row that opens it in full.
 */
public abstract class FacilitiesViewBinding extends ViewDataBinding {
    @NonNull
    public final ShowAllViewBinding facilitiesShowAll;
    @NonNull
    public final RecyclerView facilitiesList;

    /**
     * The views arrive already mapped from the subclass. The fields are final and set once here.
     */
    protected FacilitiesViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ShowAllViewBinding facilitiesShowAll, RecyclerView facilitiesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facilitiesShowAll = facilitiesShowAll;
        this.facilitiesList = facilitiesList;
    }
}
