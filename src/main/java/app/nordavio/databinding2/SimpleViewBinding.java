/*
 * Abstract ViewDataBinding subclass with no members of its own, used as the supertype of
 * ItemPriceViewBinding.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {

    protected SimpleViewBinding(Object _bindingComponent, View _root, int _localFieldCount ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
