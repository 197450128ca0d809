package binding;

import android.view.View;

import androidx.databinding.p_2;

import java.util.List;

/**
 * Shared base for PriceMiddleBinding and PriceLastBinding. Both store the list in prices and mark
 * it dirty in setPrices.
 */
public abstract class PricesBinding extends p_2 {
    protected List prices;

    protected PricesBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setPrices(List list);
}
