/*
 * Abstract parent for price bindings: holds the prices list that a subclass's setPrices stores and
 * getPrices returns, null until set.
 */
package binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class PricesBinding extends ViewDataBinding {
    protected List prices;

    protected PricesBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setPrices(List list);

    @Nullable
    public List getPrices() {
        return prices;
    }
}
