/*
 * Binds a layout whose root ConstraintLayout holds one fragment container; the ID table sends that
 * container to slot 1 of the array mapBindings fills, with the root in slot 0. The only variable
 * accepted is BR.viewModel, which is stored as the presenter. executeBindings only clears the
 * dirty bits that invalidateAll and onChangePresenter set.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.passengers.presentation.PassengersActivityViewModel;
import app.nordavio.android.BR;
import ids.ViewIds;

public class FragmentContainerBindingImpl extends FragmentContainerBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.fragmentContainer, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags  = -1L;

  public FragmentContainerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings is asked for two slots: index 0 for the root and index 1 for the view listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit, so a first binding pass is scheduled right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable ID returns false, so the caller can tell that the variable does not
    // belong to this layout.
    if (BR.viewModel == variableId) {
      setPresenter((PassengersActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable PassengersActivityViewModel presenter) {
    this.presenter = presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePresenter((PassengersActivityViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangePresenter(PassengersActivityViewModel PassengersActivityViewModel, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; any other property ID is reported as not
    // handled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock makes hasPendingBindings report false until the next invalidation.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
    flag mapping end*/
  // end
}
