/*
 * Declares the account screen's binding: a title, a delete button, a profile entry, a mobile entry
 * and the phone text as public final fields, plus the AccountSettingsViewModel they show.
 * Subclasses fill the views once through the constructor and implement setViewModel, the only
 * place viewModel gets written.
 */
package binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import app.account.viewmodel.AccountSettingsViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

public abstract class FragmentAccountBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final DefaultAppButton deleteButton;
    @NonNull
    public final AppCompatTextView profileButton;
    @NonNull
    public final LinearLayoutCompat mobileButton;
    @NonNull
    public final AppCompatTextView phoneText;
    /**
     * Null until setViewModel runs; getViewModel returns it unchanged, so callers must handle
     * null.
     */
    @Nullable
    protected AccountSettingsViewModel viewModel;

    protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, DefaultAppButton deleteButton, AppCompatTextView profileButton, LinearLayoutCompat mobileButton, AppCompatTextView phoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.deleteButton = deleteButton;
        this.profileButton = profileButton;
        this.mobileButton = mobileButton;
        this.phoneText = phoneText;
    }

    public abstract void setViewModel(@Nullable AccountSettingsViewModel viewModel);

    @Nullable
    public AccountSettingsViewModel getViewModel() {
        return viewModel;
    }
}
