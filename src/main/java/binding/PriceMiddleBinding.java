/*
 * Binds a layout spread over several root views, holding two text views and a PriceView, with the
 * prices list as its one bound value. setPrices stores the list and requests a rebind;
 * executeBindings takes and clears the bits under the lock, then hands the current list to the
 * price view. The text views are captured and untagged but never written.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import hotel.BindingIds;

import java.util.List;

/**
 * Dirty bits: 1 means prices changed and 2 means a full rebind. executeBindings() redraws priceView when either
 * is set, since mask 3 = 1 | 2.
 */
public class PriceMiddleBinding extends PricesBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    private final AppCompatTextView firstText;
    private final PriceView priceView;
    private final AppCompatTextView secondText;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PriceMiddleBinding(DataBindingComponent component, View[] root) {
        // Three slots: 0 firstText, 1 priceView, 2 secondText; the constructor's casts depend on
        // this order, which differs from the other price binding.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private PriceMiddleBinding(DataBindingComponent component, View[] root, Object[] bindings) {
        super(component, root[0], 0);
        // Starts with every bit set. invalidateAll() below narrows it to the full-rebind bit 2.
        this.dirtyFlags = -1;
        this.firstText = (AppCompatTextView) bindings[0];
        this.firstText.setTag(null);
        this.priceView = (PriceView) bindings[1];
        this.priceView.setTag(null);
        this.secondText = (AppCompatTextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; the full-rebind bit covers
            // it, as executeBindings tests both.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Other ids return false, so the caller knows the value went nowhere; a non-List throws
        // ClassCastException.
        if (BindingIds.prices == variableId) {
            setPrices((List) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setPrices(List prices) {
        this.prices = prices;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.prices);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, setPrices(list) on a bound view leaves dirtyFlags at 1; 1 & 3 is nonzero,
        // so priceView receives the list. A null list is passed on unchanged.
        List value = this.prices;
        if ((dirtyFlags & 3) != 0) {
            this.priceView.setPrices(value);
        }
    }
}
