/*
 * Binds a layout made of a single NestedScrollView to a FlightPdpViewModel but writes nothing to
 * views, because executeBindings only clears the mask. With sViewsWithIds null, mapBindings fills
 * one slot, the root. Bit 0x1 marks a model change on slot 0 and bit 0x2 a full invalidation;
 * hasPendingBindings is true while either bit is set.
 */
package app.nordavio.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;

import app.vm.FlightPdpViewModel;

public class NestedScrollBindingImpl extends NestedScrollBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit mask of invalidated properties for data binding
  private long _dirtyProp = -1;

  public NestedScrollBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, since the root is the only mapped view and no ids are looked up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private NestedScrollBindingImpl(
    DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    super(bindingComponent, root, 1
        , (NestedScrollView) bindings[0]
    );
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits, including the initial -1, with 0x2.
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
    // Only whole-object changes mark bit 0x1; other field ids return false.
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
    // Only stores the model; nothing is registered or rebound.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      _dirtyProp = 0;
    }
  }
}
