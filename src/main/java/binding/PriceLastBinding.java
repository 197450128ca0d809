/*
 * Binds a layout spread over several root views, holding two text views and a PriceView, with the
 * prices list as its one bound value. setPrices stores the list, sets bit 1 and requests a rebind;
 * invalidateAll sets the full-rebind bit 2; executeBindings clears both and passes the current
 * list to the price view when either was set. The text views are only captured and untagged.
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

public class PriceLastBinding extends PricesBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    private final AppCompatTextView firstText;
    private final AppCompatTextView secondText;
    private final PriceView priceView;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public PriceLastBinding(DataBindingComponent component, View[] root) {
        // Three slots from the root array: 0 firstText, 1 secondText, 2 priceView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private PriceLastBinding(DataBindingComponent component, View[] root, Object[] bindings) {
        // The parent gets only the first root view; setRootTag below tags every root.
        super(component, root[0], 0);
        // Every bit is set until invalidateAll() narrows it to 2.
        this.dirtyFlags = -1;
        this.firstText = (AppCompatTextView) bindings[0];
        this.firstText.setTag(null);
        this.secondText = (AppCompatTextView) bindings[1];
        this.secondText.setTag(null);
        this.priceView = (PriceView) bindings[2];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id returns false; a non-List value throws ClassCastException.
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
        List value = this.prices;
        // Mask 3 covers both bits: after setPrices alone, 1 & 3 = 1 and the list is pushed; the
        // first pass after construction has bit 2 and pushes it too, even if it is still null.
        if ((dirtyFlags & 3) != 0) {
            this.priceView.setPrices(value);
        }
    }
}
