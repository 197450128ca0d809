/*
 * Abstract base that exposes three PriceView rows, a container FrameLayout and a bindable
 * PriceDetailViewModel. ProductCardBinding fills these fields from its mapped slots. It reads
 * viewModel both when binding the price rows and when handling a close click. The base itself sets
 * no flags and declares no setter.
 */
package app.nordavio.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import app.flight.viewmodel.PriceDetailViewModel;

public abstract class PriceBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final PriceView priceOne;
    @NonNull
    public final PriceView priceTwo;
    @NonNull
    public final PriceView priceThree;
    @NonNull
    public final FrameLayout container;
    // variables
    @Bindable
    protected PriceDetailViewModel viewModel;

    protected PriceBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               PriceView priceOne, PriceView priceTwo, PriceView priceThree,
                               FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.priceOne = priceOne;
        this.priceTwo = priceTwo;
        this.priceThree = priceThree;
        this.container = container;
    }

}
