/*
 * Abstract base for bindings that carry a price section item, such as FrameContainerBinding. Both
 * inflate methods inflate LayoutIds.sectionBase with no parent and without attaching it, then cast
 * the binding that ViewDataBinding.inflateInternal returns. The one-argument form passes a null
 * component.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import app.tooltip.FlightPriceSummary;

public abstract class SectionBaseBinding extends ViewDataBinding {

    @Bindable
    protected FlightPriceSummary.Section.PriceSection item;

    protected SectionBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SectionBaseBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static SectionBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SectionBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.sectionBase, null, false, component);
    }

}
