/*
 * Holds the four form controls and the HotelSearchViewModel used by IconAndTitleBinding. That
 * subclass passes the controls in from its mapped slots and reads viewModel both when binding and
 * when handling clicks.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.IconAndTitleView;

import app.nordavio.hotel_search.HotelSearchViewModel;

public abstract class IconButtonsBindingBase extends ViewDataBinding {
    public final DefaultAppButton button;
    public final IconAndTitleView date;
    public final IconAndTitleView inputTo;
    public final IconAndTitleView thirdItem;
    /**
     * Null until a subclass sets it; the shown binding treats null as no view model, both when
     * binding and when clicked.
     */
    protected HotelSearchViewModel viewModel;

    protected IconButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     DefaultAppButton button, IconAndTitleView date, IconAndTitleView inputTo,
                                     IconAndTitleView thirdItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.date = date;
        this.inputTo = inputTo;
        this.thirdItem = thirdItem;
    }
}
