package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import alnolix.SelbeVanViewModel;

/**
 * Abstract base holding the divider, the title and two row views, plus the SelbeVanViewModel the
 * subclass binds. The views are the ones the subclass maps from its layout.
 */
public abstract class LinearBinding extends ViewDataBinding {
    public final View divider;

    public final AppCompatTextView titleText;

    public final LinearLayoutCompat firstRow;

    public final LinearLayoutCompat secondRow;

    protected SelbeVanViewModel model;

    protected LinearBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatTextView titleText,
                            LinearLayoutCompat firstRow, LinearLayoutCompat secondRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

}
