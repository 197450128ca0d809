package binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alnolix.SelbeVanViewModel;

/**
 * Abstract base for the action layout. Subclasses store the SelbeVanViewModel passed to setModel.
 */
public abstract class ActionBinding extends ViewDataBinding {
    // variables
    protected SelbeVanViewModel model;

    protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable SelbeVanViewModel model);

    @Nullable
    public SelbeVanViewModel getModel() {
        return model;
    }
}
