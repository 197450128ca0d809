/*
 * Connects the onboarding activity's layout to typed view fields. mapBindings fills five slots;
 * the view pager, page indicator and two buttons go to ActivityOnboardBinding, and the root
 * LinearLayout stays here. The only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears under the object's lock. hasPendingBindings reports that flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;
import app.nordavio.home.R;
import app.nordavio.home.presentation.screen.onboarding.viewmodel.OnboardActivityViewModel;
import databinding.ActivityOnboardBinding;

/**
 * The layout has no binding expressions; the view model is only held for the activity.
 */
public class ActivityOnboardBindingImpl extends ActivityOnboardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // starting dirty flag 0xffffffffffffffffL
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    // Slot 0 is the root, so ids take slots 1 to 4, and the size 5 passed to mapBindings covers
    // slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.pageIndicator, 2);
    sViewsWithIds.put(R.id.primaryButton, 3);
    sViewsWithIds.put(R.id.secondaryButton, 4);
  }

  public ActivityOnboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityOnboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // 0 observer slots. The casts must match the layout's view types: slot 2 must be a
    // PageIndicatorView, 3 and 4 MaterialButtons, and 1 a ViewPager2.
    super(bindingComponent, root, 0
        , (onboard.PageIndicatorView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's layout tag before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a pending pass; it stays set until executeBindings runs.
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
    // Any id other than BR.viewModel is reported back as not set.
    if (BR.viewModel == variableId) {
      setViewModel((OnboardActivityViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable OnboardActivityViewModel ViewModel) {
    // Stores the view model without touching mDirtyFlags, so this call triggers no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, nothing can be dirtied from outside.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
