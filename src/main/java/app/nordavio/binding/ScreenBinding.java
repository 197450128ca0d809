/*
 * Holds the two views that every concrete contact-us binding shares, plus the view model it was
 * last given. Subclasses pass the views in through the constructor and implement setViewModel.
 * getViewModel returns the protected field, which stays null until a subclass assigns it.
 */
package app.nordavio.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import usersupport.UserSupportViewModel;

/**
 * Base for the contact-us page: the compose view that shows the contact options and the container
 * of the form.
 */
public abstract class ScreenBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final LinearLayout contentLayout;

    @Nullable
    protected UserSupportViewModel viewModel;

    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView
            , LinearLayout contentLayout) {
        // _localFieldCount is the number of observable slots the subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(@Nullable UserSupportViewModel viewModel);

    @Nullable
    public UserSupportViewModel getViewModel() {
        return viewModel;
    }
}
