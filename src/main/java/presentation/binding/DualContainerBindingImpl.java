/*
 * Concrete binding for the two-container layout. The public constructor maps the root's views into
 * a three-slot array, and the private one picks out both containers and the root. The dirty-flag
 * methods meet the data-binding contract, but no variable or observable is bound here, so a rebind
 * only clears the flags.
 */
package presentation.binding;

import constants.BindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DualContainerBindingImpl extends DualContainerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id go to these slots of the mapped array; slot 0 is the root, which the
    // private constructor reads as the RelativeLayout.
    sViewsWithIds.put(BindingIds.rightContainer, 1);
    sViewsWithIds.put(BindingIds.leftContainer, 2);
  }

  private final RelativeLayout container;

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll() narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DualContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DualContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.container = (android.widget.RelativeLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
