/*
 * Maps a tab layout and a view pager out of the inflated view and keeps a HomeFlightViewModel as
 * its one variable. Dirty bits follow the same pattern as the sibling bindings: 0x2 comes from
 * invalidateAll and 0x1 from an all-properties change on observation slot 0. executeBindings
 * writes to no view and only clears the flags, so what this binding provides is access to the two
 * views.
 */
package presentation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import home.flights.HomeFlightViewModel;

import resources.R;

public class TabPagerBindingImpl extends TabPagerBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The pager lands in slot 1 and the tab layout in slot 2; the super call passes them back in
    // field order, tab layout first.
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1L;

  public TabPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private TabPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepted under the viewModel id and stored through setListener into mPresenter.
    if (resources.BindingVariables.viewModel == variableId) {
      setListener((HomeFlightViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * This only assigns the field: it sets no dirty bit and requests no rebind.
   */
  public void setListener(@Nullable HomeFlightViewModel presenter) {
    this.mPresenter = presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListener((home.flights.HomeFlightViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListener(home.flights.HomeFlightViewModel presenter, int fieldId) {
    if (fieldId == resources.BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock makes hasPendingBindings report false until another bit is
    // set.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
