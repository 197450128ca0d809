/*
 * Binds a layout of a NestedScrollView holding a ConstraintLayout and two RecyclerViews to a
 * FlightPdpViewModel, but writes no values into views, because executeBindings only clears the
 * dirty mask. The constructor maps the view tree into four slots, passes the typed views to
 * ScrollableListBinding and marks everything dirty. A whole-object change on the one observed
 * field sets bit 0x1, invalidateAll sets bit 0x2, and hasPendingBindings reports whether any bit
 * is still set.
 */
package app.nordavio.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.android.BR;
import resources.ViewIds;

import app.vm.FlightPdpViewModel;

public class FlightListBinding extends ScrollableListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array mapBindings fills; slot 0 is the root, so these start at
   * 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.container, 1);
    sViewsWithIds.put(ViewIds.recyclerView, 2);
    sViewsWithIds.put(ViewIds.returnList, 3);
  }

  // bit mask of invalidated properties for data binding
  private long _dirtyProp = -1;

  public FlightListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root scroll view plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FlightListBinding(
    DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    // Local field count 1; the arguments are reordered from slot order (2, 1, 3, 0) into the
    // parameter order ScrollableListBinding expects.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (NestedScrollView) bindings[0]
    );
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment, so earlier bits, including the initial -1, are replaced by the single
      // full-invalidate bit.
      _dirtyProp = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (_dirtyProp != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((FlightPdpViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(FlightPdpViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FlightPdpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FlightPdpViewModel ViewModel) {
    // Only stores the model; no observer is registered and no rebind is requested here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      _dirtyProp = 0;
    }
  }
}
