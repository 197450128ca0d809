/*
 * Abstract base for the number picker sheet layout, holding the picker, the title view, the sheet
 * content container and the HotelTravelersViewModel that NumberPickerDialogBinding reads in its
 * callbacks and bindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.CustomNumberPicker;
import app.nordavio.hotel_search.HotelTravelersViewModel;

public abstract class NumberPickerSheetBinding extends ViewDataBinding {

    @NonNull
    public final CustomNumberPicker picker;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final BottomSheetContentViewGroup sheetContent;
    /**
     * Set by the subclass's setViewModel; callbacks read it at call time and skip their work while
     * it is null.
     */
    @Nullable
    protected HotelTravelersViewModel viewModel;

    protected NumberPickerSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                       int _localFieldCount, @NonNull CustomNumberPicker picker,
                                       @NonNull AppCompatTextView titleView,
                                       @NonNull BottomSheetContentViewGroup sheetContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.titleView = titleView;
        this.sheetContent = sheetContent;
    }

}
