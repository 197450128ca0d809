/*
 * Binds a ConstraintLayout root holding one FragmentContainerView to a
 * FlightSearchResultDetailActivityViewModel without writing any view values, because
 * executeBindings only clears the dirty mask. Slot 0 is the root and slot 1 the container found by
 * id. Bit 0x1 marks a model change through onFieldChange slot 0 and bit 0x2 a full invalidation;
 * hasPendingBindings is true while either is set.
 */
package app.nordavio.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.nordavio.flight_pdp.presentation.FlightSearchResultDetailActivityViewModel;

import app.nordavio.android.BR;
import resources.ViewIds;

public class FragmentHostBinding extends FragmentContainerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.fragmentContainer, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // bit mask of invalidated properties for data binding
  private long _dirtyProp = -1;

  public FragmentHostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and fragmentContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentHostBinding(
    DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    // Local field count 1 reserves slot 0, the only one onFieldChange handles.
    super(bindingComponent, root, 1
        , (FragmentContainerView) bindings[1]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        return onChangeViewModel((FlightSearchResultDetailActivityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(FlightSearchResultDetailActivityViewModel ViewModel, int fieldId) {
    // Only whole-object changes mark bit 0x1; any other field id returns false.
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
      setViewModel((FlightSearchResultDetailActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FlightSearchResultDetailActivityViewModel ViewModel) {
    // Only stores the model, with no registration and no rebind request.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to views, so a pass just resets the mask.
    synchronized(this) {
      _dirtyProp = 0;
    }
  }
}
