/*
 * Binding base for a layout whose only named view is a FragmentContainerView, plus a
 * LegacyBaseViewModel slot. The container is fixed at construction. A subclass's setViewModel
 * stores the model, and getViewModel returns it, or null before that.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.nordavio.common.presentation.base.LegacyBaseViewModel;

public abstract class ConfirmUpdateMobileBindingBase extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainerView;
    @Nullable
    protected LegacyBaseViewModel viewModel;

    protected ConfirmUpdateMobileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainerView = fragmentContainerView;
    }

    public abstract void setViewModel(@Nullable LegacyBaseViewModel viewModel);

    @Nullable
    public LegacyBaseViewModel getViewModel() {
        return viewModel;
    }
}
