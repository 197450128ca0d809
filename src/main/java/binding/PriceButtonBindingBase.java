package binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import roomselection.SelbeVanRoomsViewModel;

/**
 * Base for bindings that expose one text button and hold a SelbeVanRoomsViewModel. Subclasses
 * define how setting it triggers rebinding.
 */
public abstract class PriceButtonBindingBase extends ViewDataBinding {

    public final AppCompatTextView button;
    protected SelbeVanRoomsViewModel viewModel;

    protected PriceButtonBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setViewModel(@Nullable SelbeVanRoomsViewModel vm);

    @Nullable
    public SelbeVanRoomsViewModel getViewModel() {
        return viewModel;
    }
}
