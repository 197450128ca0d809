/*
 * Binds a two-view row with no variables. The constructor finds the root layout and the textView
 * and value views and hands the latter two to ItemRowBaseBinding. A single bind pass then writes
 * nothing and clears the pending flag.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feature.R;

public class PriceSummaryBinding extends ItemRowBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.textView, 1);
      sViewsWithIds.put(R.id.value, 2);
    }

  // views
  private final LinearLayoutCompat rootLayout;

    public PriceSummaryBinding(DataBindingComponent bindingComponent,
            View root) {
        // Three slots: slot 0 holds the root LinearLayoutCompat, slot 1 the R.id.textView view and
        // slot 2 the R.id.value view, passed up in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PriceSummaryBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No local field slots, because nothing here is observed.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 0x1 schedules one pass; executeBindings writes no views and only zeroes the flags,
        // so hasPendingBindings is false afterwards until invalidateAll runs again.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
