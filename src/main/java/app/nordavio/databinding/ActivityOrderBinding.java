/*
 * Binds the order activity's layout, a root FrameLayout that holds a single container FrameLayout,
 * and accepts an OrderViewModel through setVariable. The constructor maps the two views and then
 * calls invalidateAll, which sets a dirty bit and requests a rebind. The rebind pass in
 * executeBindings only clears that bit, so hasPendingBindings turns false again and no view is
 * ever written.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;
import app.nordavio.android.R;
import app.nordavio.order.presentation.OrderViewModel;

/**
 * The order activity's layout has no binding expressions; it holds the screens' container.
 */
public class ActivityOrderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The container takes index 1 in the array mapBindings returns and the root takes index 0,
    // which is why the public constructor asks for two slots.
    sViewsWithIds.put(R.id.fragmentContainer, 1);
  }

  // views
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  private final FrameLayout mboundView0;

  @Nullable
  protected OrderViewModel mViewModel;

  // starting dirty flag 0xffffffffffffffffL
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityOrderBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityOrderBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // There are zero observed local fields, so onFieldChange has nothing to track and always
    // answers false.
    super(bindingComponent, root, 0);
    this.fragmentContainer = (FrameLayout) bindings[1];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment works here because executeBindings clears every bit at once, so any
      // nonzero value marks pending work.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((OrderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only, with no dirty bit and no rebind request, so getViewModel returns it
   * at once.
   */
  public void setViewModel(@Nullable OrderViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Nullable
  public OrderViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
