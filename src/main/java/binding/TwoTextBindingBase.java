package binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import roomselection.SelbeVanRoomsViewModel;

/**
 * Base for bindings with a primary and a secondary text view and a SelbeVanRoomsViewModel.
 * Subclasses decide how setting the view model triggers rebinding.
 */
public abstract class TwoTextBindingBase extends ViewDataBinding {

    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    protected SelbeVanRoomsViewModel viewModel;

    protected TwoTextBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView primaryText,
                                 AppCompatTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setViewModel(@Nullable SelbeVanRoomsViewModel vm);

    @Nullable
    public SelbeVanRoomsViewModel getViewModel() {
        return viewModel;
    }
}
