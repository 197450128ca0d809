/*
 * Binds an AlroNexViewModel's busy-flag, error and loading LiveData, and two click actions, onto a
 * screen with a back button, an extended FAB, an error view and a progress bar. onFieldChange maps
 * the four observed slots to dirty bits: busy 0x1, error 0x2, view model 0x4, loading 0x8.
 * setViewModel sets 0x4 itself, and invalidateAll uses 0x10 as a full refresh. executeBindings
 * takes and clears these bits under the lock. It re-reads and re-registers only the LiveData whose
 * mask is hit, then pushes visibility and error values to the views. Clicks come back through
 * onClick into the current view model.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.ErrorView;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import callback.ClickListener;
import alronex.AlroNexViewModel;
import app.nordavio.android.BR;
import passengers.ViewIds;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class ProgressFabBinding extends ListScreenBinding implements ClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the two views found by id slots 5 and 6 in the seven-slot array from mapBindings. The
   * private constructor reads slots 0 to 4 by index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.container, 5);
    sViewsWithIds.put(ViewIds.recyclerView, 6);
  }

  private final ConstraintLayout mboundView0;

  private final ExtendedFloatingActionButton mboundView2;

  private final ErrorView mboundView3;

  private final MaterialProgressBar mboundView4;

  private final DebouncedClickListener mcallback1;

  private final DebouncedClickListener mcallback2;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
   * any bind runs.
   */
  private long mDirtyFlags = -1;

  public ProgressFabBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProgressFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields, matching slots 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        );
    this.backButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ExtendedFloatingActionButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ErrorView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (MaterialProgressBar) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    this.mcallback2 = new ClickListener(this, 2);
    this.mcallback1 = new ClickListener(this, 1);
    // invalidate target
    invalidateAll();
  }

  /**
   * Only a BR._all notification marks a bit. Any other fieldId returns false and causes no rebind,
   * the same as in the three handlers below.
   */
  private boolean onChangeViewModel(AlroNexViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x2 appears only in mask 0x16, so an error change re-sends the error value without touching
   * any visibility.
   */
  private boolean onChangeViewModelErrorState(androidx.lifecycle.MutableLiveData viewModelErrorState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x1 is in masks 0x15 and 0x1d, so a busy-flag change updates both the error view's and the
   * FAB's visibility.
   */
  private boolean onChangeViewModelBusyFlag(androidx.lifecycle.MutableLiveData viewModelBusyFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x8 is in masks 0x1c and 0x1d, so a loading change updates the progress bar and the FAB but
   * not the error view.
   */
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData viewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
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
      // Assigning instead of OR-ing is enough. 0x10 is in every mask executeBindings checks, so
      // every binding and both listeners are re-applied.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelBusyFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1:
        return onChangeViewModelErrorState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2:
        return onChangeViewModel((AlroNexViewModel) object, fieldId);
      case 3:
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)   {
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AlroNexViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AlroNexViewModel ViewModel) {
    // Registering slot 2 first moves observation to the new model, or drops it for null. With
    // null, every LiveData read becomes null and unboxes to false: the progress bar and error view
    // go GONE, the error is set to null, and the FAB stays VISIBLE.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the bits under the lock means a change arriving mid-bind sets fresh bits
    // for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlroNexViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelLoadingGetValue = null;
    androidx.lifecycle.MutableLiveData viewModelBusyFlag = null;
    int fabVisibility = 0;
    java.lang.Boolean viewModelBusyFlagGetValue;
    ErrorView.ErrorParam viewModelErrorStateGetValue;
    boolean notLoading;
    int progressVisibility;
    int errorViewVisibility;

    if ((dirtyFlags & 0x1fL) != 0) {
      long busyFlagDirty = dirtyFlags & 0x15L;
      // Re-registering slot 0 keeps the binding observing the current model's busy flag. The error
      // view is VISIBLE only when the value is true; false or null, which safeUnbox turns into
      // false, gives GONE.
      if (busyFlagDirty != 0) {
        if (viewModel != null) {
          viewModelBusyFlag = viewModel.getBusyFlag();
        }
        else {
          viewModelBusyFlag = null;
        }
        updateLiveDataRegistration(0, viewModelBusyFlag);

        if (viewModelBusyFlag != null) {
          viewModelBusyFlagGetValue = (java.lang.Boolean) viewModelBusyFlag.getValue();
        }
        else {
          viewModelBusyFlagGetValue = null;
        }

        boolean busyFlag = ViewDataBinding.safeUnbox(viewModelBusyFlagGetValue);
        if (busyFlagDirty != 0) {
          if (busyFlag) {
            dirtyFlags |= 0x1000L;
          }
          else {
            dirtyFlags |= 0x800L;
          }
        }
        if (!busyFlag) {
          errorViewVisibility = View.GONE;
        }
        else {
          errorViewVisibility = View.VISIBLE;
        }
      }
      else {
        viewModelBusyFlag = null;
        viewModelBusyFlagGetValue = null;
        errorViewVisibility = 0;
      }

      if ((dirtyFlags & 0x16L) != 0) {
        LiveData viewModelErrorState;
        if (viewModel != null) {
          viewModelErrorState = viewModel.getErrorEvent();
        }
        else {
          viewModelErrorState = null;
        }
        updateLiveDataRegistration(1, viewModelErrorState);

        if (viewModelErrorState != null) {
          viewModelErrorStateGetValue = (ErrorView.ErrorParam) viewModelErrorState.getValue();
        }
        else {
          viewModelErrorStateGetValue = null;
        }
      }
      else {
        viewModelErrorStateGetValue = null;
      }

      if ((dirtyFlags & 0x1dL) != 0) {
        LiveData viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoading();
        }
        else {
          viewModelLoading = null;
        }
        updateLiveDataRegistration(3, viewModelLoading);

        // viewModelLoadingGetValue is still null here, so a missing loading LiveData unboxes to
        // false.
        boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : viewModelLoadingGetValue);
        if ((dirtyFlags & 0x1cL) != 0) {
          dirtyFlags |= loading ? 0x400L : 0x200L;
        }
        notLoading = !loading;
        // 0x100 records "not loading" and is the one branch bit read later, where it makes the FAB
        // step read the busy flag.
        if ((dirtyFlags & 0x1dL) != 0) {
          if (!loading) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          progressVisibility = loading ? View.VISIBLE : View.GONE;
        }
        else {
          progressVisibility = 0;
        }
      }
      else {
        progressVisibility = 0;
        notLoading = false;
      }
    }
    else {
      viewModelBusyFlagGetValue = null;
      viewModelErrorStateGetValue = null;
      errorViewVisibility = 0;
      progressVisibility = 0;
      notLoading = false;
    }

    // the busy flag is only needed for the fab when not loading
    boolean notBusy;
    if ((dirtyFlags & 0x100L) != 0) {
      // With no view model, this falls back to viewModelBusyFlag, which is either null or the
      // LiveData fetched above.
      LiveData busyFlagData = viewModel != null ? viewModel.getBusyFlag() : viewModelBusyFlag;
      updateLiveDataRegistration(0, busyFlagData);

      boolean busyFlag = ViewDataBinding.safeUnbox(busyFlagData != null ? (java.lang.Boolean) busyFlagData.getValue() : viewModelBusyFlagGetValue);
      if ((dirtyFlags & 0x15L) != 0) {
        if (busyFlag) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
      notBusy = !busyFlag;
    }
    else {
      notBusy = false;
    }

    // The FAB starts VISIBLE and turns GONE unless loading is false and the busy flag is false.
    // For example, loading false and busy false keeps it VISIBLE. Loading true forces notBusy to
    // false and gives GONE. Loading false with busy true also gives GONE.
    long fabDirty = dirtyFlags & 0x1dL;
    if (fabDirty != 0) {
      if (!notLoading) {
        notBusy = false;
      }
      if (fabDirty != 0) {
        dirtyFlags |= notBusy ? 0x40L : 0x20L;
      }
      if (!notBusy) {
        fabVisibility = View.GONE;
      }
    }

    // Only invalidateAll sets 0x10, so listeners are attached on a full refresh, not on each data
    // change.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingsKt.setClickListener(this.backButton, mcallback1);
      ViewBindingsKt.setClickListener(this.mboundView2, mcallback2);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      this.mboundView2.setVisibility(fabVisibility);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      this.mboundView3.setError(viewModelErrorStateGetValue);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.mboundView3.setVisibility(errorViewVisibility);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.mboundView4.setVisibility(progressVisibility);
    }
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View view) {
    // The model is read at click time, so the click goes to whichever model is current. With none
    // set, the click does nothing.
    if (sourceId == 2) {
      AlroNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.onAddPassenger();
      }
    }
    else if (sourceId == 1) {
      AlroNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.onBackClick();
      }
    }
  }
}
