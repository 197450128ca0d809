/*
 * Subclasses pass the root view, the count of observed local fields and the spacer view to the
 * constructor. The static inflate helpers inflate the timeline city divider layout through
 * ViewDataBinding.inflateInternal and cast the result.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import flight.R;

/**
 * Base for R.layout.timeline_city_divider that exposes one bound child as spacer.
 */
public abstract class ViewBaseBinding extends ViewDataBinding {

    public final View spacer;

    protected ViewBaseBinding(Object obj, View view, int i, View view2) {
        super(obj, view, i);
        this.spacer = view2;
    }

    public static ViewBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // The returned component is discarded, and null is passed on as the component.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ViewBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Throws ClassCastException if the binding built for this layout is not a ViewBaseBinding.
        return (ViewBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.timeline_city_divider, viewGroup, z, obj);
    }
}
