/*
 * Maps the singleText layout's views into a binding that has no variables and no observables. The
 * text view is found by id, and a binding pass does nothing beyond clearing the dirty flag.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class SingleTextBindingImpl extends SingleTextBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The text view has an id but no expression, so it is found through this map at slot 1, while
    // the root takes slot 0.
    sViewsWithIds.put(ViewIds.textView, 1);
  }
  // views
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 keeps hasPendingBindings true until the next pass clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id while storing nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There are no views to write; clearing the flags is the only effect.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
