/*
 * Holds the single header title view of the "add new address" row layout. Both inflate methods
 * build the concrete binding through ViewDataBinding.inflateInternal, whose constructor hands the
 * title view it found up to this class.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import layouts.LayoutIds;

/**
 * Base for the "add new address" row: a single header title.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView headerTitle;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView headerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
    }

    @NonNull
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; in both cases the binding
        // for the inflated row is returned.
        return ViewDataBinding.<TitleBaseBinding>inflateInternal(inflater, LayoutIds.add_new_address_item_view, root, attachToRoot, component);
    }
}
