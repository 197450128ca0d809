package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.IconAndTitleView;

import app.nordavio.hotel_search.HotelSearchViewModel;

/**
 * Abstract holder for the search form's button, its three item views and its HotelSearchViewModel.
 * The subclass decides which bindings slot feeds each field.
 */
public abstract class IconButtonsBindingBase extends ViewDataBinding {
    public final DefaultAppButton button;
    public final IconAndTitleView inputTo;
    public final IconAndTitleView date;
    public final IconAndTitleView thirdItem;
    protected HotelSearchViewModel viewModel;

    protected IconButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     DefaultAppButton button, IconAndTitleView inputTo, IconAndTitleView date,
                                     IconAndTitleView thirdItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inputTo = inputTo;
        this.date = date;
        this.thirdItem = thirdItem;
    }
}
