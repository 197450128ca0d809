/*
 * Holds the one ComposeView of the compose-frame layout as a binding base. Its static helpers
 * inflate that layout through the data binding library, and ComposeFrameBindingImpl fills the view
 * field from its mapped views.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.Layouts;

public abstract class ComposeFrameBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;
    protected ComposeFrameBinding(Object dataBindingComponent, View root, int localFieldCount,
                               ComposeView composeView) {
        super(dataBindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }


    @NonNull
    public static ComposeFrameBinding inflateItem(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                               boolean attachToRoot) {
        // The default component fetched here is discarded, and the helper always passes a null
        // component on to inflateItemWithTag.
        DataBindingUtil.getDefaultComponent();
        return inflateItemWithTag(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ComposeFrameBinding inflateItemWithTag(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates Layouts.composeFrame into root, attaching it only when attachToRoot is true,
        // and returns the binding the library creates for that layout.
        return ViewDataBinding.inflateInternal(inflater, Layouts.composeFrame, root, attachToRoot, component);
    }

}
