/*
 * Binding for the flight_search_result_loading_item_view layout, with no view fields of its own;
 * both static inflate overloads end in ViewDataBinding.inflateInternal with that fixed layout id.
 */
package app.nordavio.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics.flight.R;

public abstract class FragmentBinding extends ViewDataBinding {

    protected FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /** Inflates the layout into the given parent and binds its views. */
    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned default component is discarded, so this overload always inflates with a
        // null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /** Inflates the layout with the given binding component. */
    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // The cast relies on the binding generated for this layout being a FragmentBinding, as
        // PlaceHolderListBindingImpl is; attachToParent decides whether the inflated view joins
        // parent.
        return (FragmentBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.flight_search_result_loading_item_view, parent, attachToParent, component);
    }
}
