/*
 * Abstract base for a binding that carries a price section item, declaring setItem for a subclass
 * and returning the stored item from getItem. inflate creates the binding for
 * LayoutIds.sectionItemBase with no parent and no attachment, casting the result of
 * ViewDataBinding.inflateInternal.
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

public abstract class SectionItemBaseBinding extends ViewDataBinding {

    @Bindable
    protected FlightPriceSummary.Section.PriceSection item;

    protected SectionItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SectionItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so both overloads end in the same inflateInternal call.
        return inflate(inflater, null);
    }

    @NonNull
    public static SectionItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SectionItemBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.sectionItemBase, null, false, component);
    }

    public abstract void setItem(@Nullable FlightPriceSummary.Section.PriceSection item);

    /**
     * Returns whatever is held in item, null before any assignment.
     */
    @Nullable
    public FlightPriceSummary.Section.PriceSection getItem() {
        return item;
    }
}
