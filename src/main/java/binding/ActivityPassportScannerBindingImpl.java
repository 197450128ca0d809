/*
 * Pushes three LiveData booleans from PassportScannerViewModel onto the scanner screen and wires
 * its three tap targets back to the view model. setViewModel and the LiveData change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, re-registers the affected LiveData and updates only the views those bits touch. The
 * constructor calls invalidateAll, so the first pass runs every branch and attaches the listeners.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.android.BR;
import app.nordavio.passengers.presentation.screen.scanner.viewmodel.PassportScannerViewModel;
import core.DrawableRes;
import databinding.ActivityPassportScannerBinding;
import feature.R;

/**
 * Binds the scanner's close, flash and hint views to PassportScannerViewModel. Slot 0 is the view
 * model's flashSupported, 1 hintVisible, 2 flashEnabled; bit 0x8 the view model, 0x10 a full
 * rebind.
 */
public class ActivityPassportScannerBindingImpl extends ActivityPassportScannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final AppCompatImageView closeView;
  @NonNull
  private final AppCompatImageView flashView;
  @NonNull
  private final AppCompatTextView hintView;
  // variables
  @Nullable
  private PassportScannerViewModel mViewModel;

  // starting dirty flag 0xffffffffffffffffL
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only scanView is mapped by id. closeView, flashView and hintView fill slots 1 to 3 from the
    // layout's binding tags, and the size 5 covers slot 4.
    sViewsWithIds.put(R.id.scanView, 4);
  }

  public ActivityPassportScannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityPassportScannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // 3 reserves observer slots 0 to 2 for the LiveData registrations made in executeBindings.
    super(bindingComponent, root, 3
        , (io.anyline.view.ScanView) bindings[4]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Each bound view's layout tag is cleared so it no longer carries the binding marker.
    this.mboundView0.setTag(null);
    this.closeView = (AppCompatImageView) bindings[1];
    this.closeView.setTag(null);
    this.flashView = (AppCompatImageView) bindings[2];
    this.flashView.setTag(null);
    this.hintView = (AppCompatTextView) bindings[3];
    this.hintView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 appears in every mask below, so a full invalidation runs every branch, including the
      // one that sets the listeners.
      mDirtyFlags = 0x10L;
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
    if (BR.viewModel == variableId) {
      setViewModel((PassportScannerViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable PassportScannerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x8 is in all three LiveData masks, so a new view model re-reads and re-registers all
      // three values. The listeners are not reset, because they read mViewModel when tapped.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object change events on slots 0 to 2 count. Slot n sets bit 1 << n; for example,
    // a hintVisible change in slot 1 sets 0x2, which only the 0x1a mask matches, so only hintView
    // is updated.
    if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and zeroed inside the lock, so a change arriving during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PassportScannerViewModel viewModel = mViewModel;
    boolean flashSupported = false;
    boolean hintVisible = false;
    boolean flashEnabled = false;

    // 0x19 is flashSupported (0x1) plus view model (0x8) plus full rebind (0x10).
    if ((dirtyFlags & 0x19L) != 0) {
      LiveData<Boolean> data = viewModel != null ? viewModel.getFlashSupported() : null;
      // Registering null drops any earlier observer in this slot. safeUnbox turns a null or
      // missing value into false, so a null view model yields false for all three values.
      updateLiveDataRegistration(0, data);
      flashSupported = safeUnbox(data != null ? data.getValue() : null);
    }
    // 0x1a is hintVisible (0x2) plus 0x8 plus 0x10.
    if ((dirtyFlags & 0x1aL) != 0) {
      LiveData<Boolean> data = viewModel != null ? viewModel.getHintVisible() : null;
      updateLiveDataRegistration(1, data);
      hintVisible = safeUnbox(data != null ? data.getValue() : null);
    }
    // 0x1c is flashEnabled (0x4) plus 0x8 plus 0x10.
    if ((dirtyFlags & 0x1cL) != 0) {
      LiveData<Boolean> data = viewModel != null ? viewModel.getFlashEnabled() : null;
      updateLiveDataRegistration(2, data);
      flashEnabled = safeUnbox(data != null ? data.getValue() : null);
    }
    // The listeners read the view model when clicked, so they are set once per full rebind.
    if ((dirtyFlags & 0x10L) != 0) {
      this.closeView.setOnClickListener(v -> { if (mViewModel != null) mViewModel.closeScanner(); });
      this.flashView.setOnClickListener(v -> { if (mViewModel != null) mViewModel.toggleFlash(); });
      this.hintView.setOnClickListener(v -> { if (mViewModel != null) mViewModel.hideHint(); });
    }
    // The views are touched only after all three values are read, and each view only when its own
    // mask matched.
    if ((dirtyFlags & 0x19L) != 0) {
      ViewBindingsKt.setVisible(this.flashView, flashSupported);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ViewBindingsKt.setVisible(this.hintView, hintVisible);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // flashEnabled chooses between the flashOn and flashOff drawables, so a null or false value
      // shows flashOff.
      this.flashView.setImageResource(flashEnabled ? DrawableRes.flashOn : DrawableRes.flashOff);
    }
  }
}
