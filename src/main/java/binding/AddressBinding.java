/*
 * Abstract typed binding for the hotel_address_item_view layout that exposes its single title text
 * view. Both inflate overloads go through ViewDataBinding.inflateInternal, which creates the
 * concrete binding for that layout. The shorter overload passes DataBindingUtil's default
 * component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.R;

public abstract class AddressBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title;

    /**
     * Receives the already resolved title view from the concrete binding and hands the component,
     * root and observer count to ViewDataBinding.
     */
    protected AddressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static AddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater.inflate. A null root means the view is created
        // without a parent's layout params.
        return ViewDataBinding.<AddressBinding>inflateInternal(inflater, R.layout.hotel_address_item_view, root, attachToRoot, component);
    }
}
