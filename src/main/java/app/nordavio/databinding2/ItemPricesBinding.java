/*
 * Binds a price section to a row showing its title and its list of prices in a PriceView. setItem
 * stores the section, sets dirty bit 0x1 and requests a rebind. executeBindings reads the title
 * and prices from the stored section and writes them together. No observable is registered, so
 * only setItem or invalidateAll trigger updates.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import ids.BindingIds;
import app.tooltip.FlightPriceSummary;

import java.util.List;

public class ItemPricesBinding extends SectionItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = null;

    // views
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final PriceView priceView;
    @NonNull
    private final AppCompatTextView titleText;

    /**
     * Bit 0x1 is the item and 0x2 a full refresh. The -1 start value is overwritten with 0x2 by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ItemPricesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, includes, viewsIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((FlightPriceSummary.Section.PriceSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FlightPriceSummary.Section.PriceSection Item) {
        // The field is written before requestRebind, so the pass that call schedules reads this
        // section.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to a local once, so the title and the prices come from the same section within
        // this pass.
        FlightPriceSummary.Section.PriceSection item = this.item;
        List presenterItemPrices = null;
        java.lang.String presenterItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null section leaves both values null: the PriceView receives null and the title is
            // cleared. The raw List from getPrice is passed on unchanged.
            if (item != null) {
                // read item.title
                presenterItemTitle = item.getTitle();
                // read item.prices
                presenterItemPrices = item.getPrice();
            }
        }
        // Example: after invalidateAll the flags are 0x2, and after setItem they are 0x1. Either
        // gives a nonzero result with 0x3, so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            this.priceView.setPrices(presenterItemPrices);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterItemTitle);
        }
    }

    private ItemPricesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The root is at index 0, the PriceView at 1 and the title at 2, in the three slots
        // mapBindings filled.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.priceView = (PriceView) bindings[1];
        this.priceView.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
}
