package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.p_2;
import androidx.databinding.p_2.i_2;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import hotel.BindingIds;

import java.util.List;

/**
 * Same bit scheme as PriceMiddleBinding: bit 1 for prices and bit 2 for a full rebind, tested
 * together as mask 3.
 */
public class PriceLastBinding extends PricesBinding {
    private static final i_2 includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    private final AppCompatTextView firstText;
    private final AppCompatTextView secondText;
    private final PriceView priceView;

    @Override
    protected boolean O(int i, Object obj, int i2) {
        return false;
    }
    public PriceLastBinding(f_2 component, View[] root) {
        // Slot count 3 covers indexes 0 to 2, which the private constructor reads.
        this(component, root, p_2.N(component, root, 3, includes, viewsWithIds));
    }

    private PriceLastBinding(f_2 component, View[] root, Object[] bindings) {
        super(component, root[0], 0);
        // Every bit is set until H() narrows it to 2.
        this.dirtyFlags = -1;
        this.firstText = (AppCompatTextView) bindings[0];
        this.firstText.setTag(null);
        this.secondText = (AppCompatTextView) bindings[1];
        this.secondText.setTag(null);
        // priceView is slot 2 here, after both texts, unlike PriceMiddleBinding where it is slot
        // 1.
        this.priceView = (PriceView) bindings[2];
        this.priceView.setTag(null);
        b0(root);
        H();
    }

    @Override
    public void H() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        U();
    }

    @Override
    public boolean F() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean c0(int variableId, Object variable) {
        boolean z = true;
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
        k(BindingIds.prices);
        super.U();
    }

    @Override
    protected void t() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset in one locked step. A setPrices call arriving later sets bit 1 again
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List value = this.prices;
        // On the first pass, bit 2 is set and prices is still null unless setPrices ran first. In
        // that case priceView receives null.
        if ((dirtyFlags & 3) != 0) {
            this.priceView.setPrices(value);
        }
    }
}
