/*
 * Declares the rooms section binding: one RecyclerView stored at construction, and a
 * SolteNoViewModel slot whose setter a subclass supplies. getViewModel returns whatever that
 * setter last stored.
 */
package app.bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import solteno.SolteNoViewModel;

/**
 * Base for the rooms part of the hotel voucher. The list is filled by the screen; the view model is kept for it.
 */
public abstract class HotelRoomSummaryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected SolteNoViewModel viewModel;

    protected HotelRoomSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * In HotelRoomSummaryBindingImpl this stores the model and schedules a pass, but that pass
     * writes no view.
     */
    public abstract void setViewModel(@Nullable SolteNoViewModel viewModel);

    @Nullable
    public SolteNoViewModel getViewModel() {
        return viewModel;
    }
}
