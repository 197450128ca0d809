/*
 * Maps a layout made of a root ConstraintLayout and one TripsItemPlaceHolder found by id, and
 * binds no data to either. Its single dirty bit, 0x1, comes from invalidateAll, and
 * executeBindings only clears it.
 */
package presentation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.R;

public class TripsItemPlaceHolderBindingImpl extends TripsItemPlaceHolderBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tripsItem, 1);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1L;

  public TripsItemPlaceHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Two slots are mapped: the id table puts the placeholder in slot 1, and slot 0 is read as the
    // root layout.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private TripsItemPlaceHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (app.nordavio.home.presentation.widget.TripsItemPlaceHolder) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // This replaces the initial -1L with the one bit this class uses, then schedules a pass.
        dirtyFlags = 0x1L;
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
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the flags under the lock is all a binding pass does; afterwards hasPendingBindings
    // returns false.
    synchronized(this) {
            dirtyFlags = 0;
    }
  }
}
