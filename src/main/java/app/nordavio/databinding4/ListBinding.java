/*
 * Abstract binding holding a single RecyclerView and a bindable SortAndFiltersViewModel slot, for
 * which this class provides no setter.
 */
package app.nordavio.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.passenger.viewmodel.SortAndFiltersViewModel;

public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected so generated subclasses can assign it; no getter is declared here.
     */
    @Bindable
    protected SortAndFiltersViewModel mViewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
