/*
 * Supplies static inflate helpers for the timeline city stop layout. The three-argument overload
 * calls the four-argument one with a null component, and that overload hands the layout ID to
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import flight.R;

/**
 * Base for R.layout.timeline_city_stop with no views or variables of its own.
 */
public abstract class LayoutBaseBinding extends ViewDataBinding {

    protected LayoutBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static LayoutBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The returned component is discarded, and null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static LayoutBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Throws ClassCastException if the binding built for this layout is not a
        // LayoutBaseBinding.
        return (LayoutBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.timeline_city_stop, viewGroup, z, obj);
    }
}
