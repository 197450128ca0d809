/*
 * Abstract data-binding class for the button layout that exposes the confirm button view to
 * callers. Its inflate helpers build the binding for LayoutIds.buttonLayout through
 * ViewDataBinding.inflateInternal and cast the result back to this type. The concrete subclass
 * passes in the button it located, so callers never look it up themselves.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import res.LayoutIds;

public abstract class AbstractButtonBinding extends ViewDataBinding {

    public final DefaultAppButton confirmButton;

    protected AbstractButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DefaultAppButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    public static AbstractButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument overload always hands null as the binding component to the
        // four-argument one; the value returned by getDefaultComponent is not kept.
        return inflate(inflater, parent, attachToParent, null);
    }

    public static AbstractButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the layout resolves to a subclass of this type; parent and
        // attachToParent are passed through unchanged.
        return (AbstractButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.buttonLayout, parent,
                attachToParent, bindingComponent);
    }

}
