/*
 * Connects the main activity's layout to typed view fields. The constructor resolves eight views:
 * seven go to the ActivityMainBinding superclass and the root FrameLayout is kept here. The only
 * state is mDirtyFlags. invalidateAll sets it and executeBindings clears it, both under the
 * object's lock, so hasPendingBindings is true only between a rebind request and the next
 * executeBindings pass.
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
import databinding.ActivityMainBinding;
import viewmodel.MainViewModel;

/**
 * The layout has no binding expressions; the view model is only held for the activity.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // starting dirty flag 0xffffffffffffffffL
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // the ids start at 1, and the highest slot, 7, is why mapBindings is given a size of 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView, 1);
    sViewsWithIds.put(R.id.splash, 2);
    sViewsWithIds.put(R.id.ivSplashLogo, 3);
    sViewsWithIds.put(R.id.loading, 4);
    sViewsWithIds.put(R.id.loadingAnimation, 5);
    sViewsWithIds.put(R.id.iconImage, 6);
    sViewsWithIds.put(R.id.tvVersion, 7);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The 0 is the number of observed fields. The casts pick views by the slots registered in the
    // static block (for example 6 is iconImage and 1 is webView), so each cast must match that
    // view's type in the layout or a ClassCastException follows.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.webkit.WebView) bindings[1]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag the layout put on the root view; setRootTag then stores this binding on the
    // root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only dirty bit this class uses. Any non-zero value keeps hasPendingBindings
      // true until executeBindings resets it to 0.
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
    // Only BR.viewModel is accepted; any other id returns false so the caller knows the variable
    // does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MainViewModel ViewModel) {
    // Only stores the field; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, because the local field count is 0, so no change callback can
    // arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass, because there are no view values to push.
      mDirtyFlags = 0;
    }
  }
}
