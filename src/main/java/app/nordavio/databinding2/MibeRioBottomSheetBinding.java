/*
 * Declares a data binding for a layout that holds one ComposeView and a MibeRioViewModel variable.
 * setViewModel is left to a subclass. getViewModel only returns what has been stored in the
 * protected viewModel field, which stays null until then.
 */
package app.nordavio.databinding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import miberio.MibeRioViewModel;

public abstract class MibeRioBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @Nullable
    protected MibeRioViewModel viewModel;

    protected MibeRioBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public abstract void setViewModel(@Nullable MibeRioViewModel viewModel);

    @Nullable
    public MibeRioViewModel getViewModel() {
        return viewModel;
    }
}
