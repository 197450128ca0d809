/*
 * Abstract binding for the string_item layout that holds a text value stored by subclasses in
 * setText. Its inflate overloads inflate LayoutIds.string_item through
 * ViewDataBinding.inflateInternal, with an optional binding component, and cast the result.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hotel.LayoutIds;

public abstract class StringItemBinding extends ViewDataBinding {
    // variables
    protected String text;

    protected StringItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable String text);

    @NonNull
    public static StringItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // the lookup's result is not used; inflation runs without a binding component
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    @NonNull
    public static StringItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast expects the binding created for LayoutIds.string_item to be a StringItemBinding
        // subclass.
        return (StringItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.string_item, viewGroup, attachToParent,
                bindingComponent);
    }

    /**
     * Null until a subclass's setText stores a value.
     */
    @Nullable
    public String getText() {
        return text;
    }
}
