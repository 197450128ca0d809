/*
 * Declares the binding type for the delete-account dialog layout, exposing its close, delete and
 * cancel views as public final fields. All static inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_delete_account, differing only in which
 * parent, attach flag and component they pass.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.R;
import app.nordavio.common.presentation.widget.DefaultAppButton;

public abstract class DialogDeleteAccountBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final DefaultAppButton deleteButton;
    @NonNull
    public final DefaultAppButton cancelButton;

    protected DialogDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeButton, DefaultAppButton deleteButton, DefaultAppButton cancelButton) {
        // localFieldCount comes from the subclass, which knows how many observables it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDeleteAccountBinding>inflateInternal(inflater, R.layout.dialog_delete_account, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent yet.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
