/*
 * Binds the scrolling list layout. The public constructor maps six view slots, and the private one
 * hands them to the base class, wrapping slot 1 in a CompositeViewHolder, then schedules a first
 * rebind. Local field 0 is the one observable slot, and a change reported under the all-properties
 * id there sets dirty bit 0. setVariable accepts only the presenter variable id, and
 * executeBindings writes nothing to views; it only clears the flags.
 */
package presentation.binding;

import constants.BindingIds;
import constants.BindingVariables;
import dramerel.DrameRelViewModel;
import app.nordavio.databinding2.CompositeViewHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerContainerBindingImpl extends RecyclerContainerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers index the array that mapBindings returns; slot 0 is the root
    // ConstraintLayout and is not listed here.
    sViewsWithIds.put(BindingIds.header, 1);
    sViewsWithIds.put(BindingIds.scrollView, 2);
    sViewsWithIds.put(BindingIds.container, 3);
    sViewsWithIds.put(BindingIds.fragmentContainer, 4);
    sViewsWithIds.put(BindingIds.recyclerView, 5);
  }

  // bit 0: view model, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public RecyclerContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six is the slot count: the root plus the five ids registered in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecyclerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, local field 0, which onFieldChange routes to
    // onViewModelChanged; the header slot is wrapped only when present, so a missing header gives
    // a null headerBinding instead of a failed bind call.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (bindings[1] != null) ? CompositeViewHolder.bind((android.view.View) bindings[1]) : null
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        );
    this.contentLayout.setTag(null);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged(((DrameRelViewModel) object), fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(DrameRelViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case BindingVariables.all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The view model is stored under the presenter variable id; any other id returns false, so the
    // caller knows the variable was not taken.
    if (BindingVariables.presenter == variableId) {
      setViewModel((DrameRelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(DrameRelViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
