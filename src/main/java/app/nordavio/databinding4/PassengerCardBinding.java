/*
 * Concrete data binding for the search card. It binds a FlightSearchViewModel to two text inputs
 * with their hints and focus, three clickable icons, two icon tints, a progress bar, and title and
 * subtitle visibility. Changes arrive through seven observed slots, six LiveData values plus the
 * view model itself, and each sets a bit in dirtyFlags. executeBindings then snapshots and clears
 * those bits and refreshes only the views whose masks intersect them. User input flows back two
 * ways: text edits through the inverse binding listeners, and clicks through numbered listeners
 * that call onBindingClick or onViewClick, which forward to the view model when one is set.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import analytics.flight.BindingIds;
import analytics.flight.IdRes;
import clickbinding.BindingClickListener;
import clickbinding.ViewClickHandler;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.flight.binding.FlightBindingsKt;
import flightsearch.FlightSearchViewModel;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import commonres.ResourceColors;
import app.common.strings.ResourceIdsPrimary;

import com.google.android.material.card.MaterialCardView;

public class PassengerCardBinding extends BottomSheetSearchBinding implements BindingClickListener.ClickHandler,
    ViewClickHandler.ViewClickCallback {

  /**
   * Null because this layout has no included layouts for mapBindings to resolve.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayout;

  /**
   * Maps view IDs to positions 11–16 in the array that mapBindings fills; positions 0–10 are the
   * views whose tags the private constructor clears.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * Visible only when isLowerBoundSourceTab is true and the destination tab is selected; a click
   * calls clearDestinationSelection.
   */
  private final AppCompatImageView clearDestIcon;

  /**
   * Mode 5 listener; installed on returnIcon, it ends in clearSourceSelection.
   */
  private final DebouncedClickListener clearCommand;

  /**
   * Mode 1 listener; installed on leftIcon, it ends in onItemClicked.
   */
  private final DebouncedClickListener destinationCommand;

  private final MaterialCardView cardView;

  private final AppCompatImageView leftIcon;

  /**
   * Set to VISIBLE while isLoadingLiveData holds true, and to GONE otherwise, including when there
   * is no value yet.
   */
  private final MaterialProgressBar loadingBar;

  /**
   * Mode 3 listener; installed on clearDestIcon, it ends in clearDestinationSelection.
   */
  private final DebouncedClickListener originCommand;

  /**
   * Visible only when getHasSourceText is true and the source tab is selected.
   */
  private final AppCompatImageView returnIcon;

  /**
   * Mode 2 listener; set on destinationEdit, a click calls switchTabToDestination(true).
   */
  private final View.OnClickListener returnListener;

  /**
   * Mode 4 listener; set on originEdit, a click calls switchTabToSource(true).
   */
  private final View.OnClickListener swapListener;

  /**
   * Two-way write-back: edits in originEdit, the box that shows the destination, go to
   * setDestinationText. With no view model the edit is dropped.
   */
  private androidx.databinding.InverseBindingListener originWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(originEdit);
      // Reads the field once, so the null check and the call use the same reference even if
      // setViewModel swaps it in between.
      FlightSearchViewModel vm = viewModel;
      if (vm != null) {
        vm.setDestinationText(textString);
      }
    }
  };

  /**
   * Same for destinationEdit, the origin box, feeding setSourceText.
   */
  private androidx.databinding.InverseBindingListener destinationWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(destinationEdit);
      FlightSearchViewModel vm = viewModel;
      if (vm != null) {
        vm.setSourceText(textString);
      }
    }
  };

  /**
   * Pending-change bits, guarded by this. Slot n sets 1<<n for n 0–6, and view model properties
   * set 0x80–0x400. 0x800 means rebind everything. It starts at -1, every bit set, until
   * invalidateAll in the constructor replaces it with 0x800.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayout = null;
    viewIdMap = new SparseIntArray();
    // The values are array indices, not slot numbers; the private constructor reads args[11] to
    // args[16] from these positions.
    viewIdMap.put(IdRes.hintSwitcher, 11);
    viewIdMap.put(IdRes.sheetContent, 12);
    viewIdMap.put(IdRes.resultsFrame, 13);
    viewIdMap.put(IdRes.rootFrame, 14);
    viewIdMap.put(IdRes.dimView, 15);
    viewIdMap.put(IdRes.resultsList, 16);
  }

  /**
   * mapBindings walks root and collects 17 views into an array, by tag or through viewIdMap; the
   * private constructor then picks them out by index.
   */
  public PassengerCardBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 17, includedLayout, viewIdMap));
  }

  /**
   * Slot 5. _all sets 0x20, which is in every mask except 0x800. Each named property sets only its
   * own bit. For example, sourceText sets 0x100, which only mask 0x920 contains, so
   * only destinationEdit's text is refreshed.
   */
  private boolean onViewModelChanged(FlightSearchViewModel vm, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    if (fieldId == BindingIds.sourceTab) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    if (fieldId == BindingIds.sourceText) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    if (fieldId == BindingIds.destinationTab) {
      synchronized (this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    if (fieldId == BindingIds.destinationText) {
      synchronized (this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 is registered in executeBindings to isLowerBoundSourceTab; bit 4 appears only in mask
   * 0xa24, so a change refreshes clearDestIcon's visibility alone. Any fieldId other than _all is
   * ignored.
   */
  private boolean onDateChanged(androidx.lifecycle.MutableLiveData dateToken, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 holds getHasSourceText; bit 2 appears only in mask 0x8a2, which drives returnIcon's
   * visibility.
   */
  private boolean onOriginChanged(androidx.lifecycle.MutableLiveData originToken, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6 holds isLoadingLiveData; bit 0x40 appears only in mask 0x860, which drives loadingBar's
   * visibility.
   */
  private boolean onDestinationChanged(androidx.lifecycle.MutableLiveData destinationToken, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 4 holds isLowerBoundDestinationLiveData; bit 0x10 appears only in mask 0xa30, which
   * drives clearIcon's tint.
   */
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData loadingToken, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 holds isLowerBoundSourceLiveData; bit 8 appears only in mask 0x8a8, which drives
   * searchIcon's tint.
   */
  private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData enabledToken, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 0 holds getHasDestinationText; bit 1 appears only in mask 0x821, which drives the title
   * and subtitle visibility.
   */
  private boolean onPassengerChanged(androidx.lifecycle.MutableLiveData passengerToken, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  /**
   * True while any bit is set, including the initial -1 and the 0x800 left by invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  /**
   * 0x800 is in every mask in executeBindings, so the next pass recomputes every view. It is also
   * the only bit that installs the click and text listeners. It replaces rather than ORs, but any
   * bits it drops are covered by 0x800 anyway.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2048L;
    }
    requestRebind();
  }

  /**
   * Slot numbers are fixed by the registration calls: 5 for the view model in setViewModel, and
   * 0–4 and 6 for LiveData in executeBindings. The cast for each case must match what was
   * registered in that slot. Returning true marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onPassengerChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
      case 1:
        return onOriginChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
      case 2:
        return onDateChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
      case 3:
        return onEnabledChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
      case 4:
        return onLoadingChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
      case 5:
        return onViewModelChanged((FlightSearchViewModel) observable, fieldId);
      case 6:
        return onDestinationChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
      default:
        return false;
    }
  }

  /**
   * Receives the mode given to each BindingClickListener: 1 calls onItemClicked, 3 calls
   * clearDestinationSelection, and 5 calls clearSourceSelection. Any other mode, or any mode
   * without a view model, does nothing.
   */
  @Override
  public final void onBindingClick(int mode, View v) {
    if (mode != 1) {
      if (mode != 3) {
        if (mode == 5) {
          FlightSearchViewModel vm = viewModel;
          if (vm != null) {
            vm.clearSourceSelection();
          }
        }
      } else {
        FlightSearchViewModel vm = viewModel;
        if (vm != null) {
          vm.clearDestinationSelection();
        }
      }
    } else {
      FlightSearchViewModel vm = viewModel;
      if (vm != null) {
        vm.onItemClicked();
      }
    }
  }

  /**
   * Receives the mode given to each ViewClickHandler: 2 switches to the destination tab and 4 to
   * the source tab, both with true. Other modes are ignored.
   */
  @Override
  public final void onViewClick(int mode, View v) {
    if (mode != 2) {
      if (mode == 4) {
        FlightSearchViewModel vm = viewModel;
        if (vm != null) {
          vm.switchTabToSource(true);
        }
      }
    } else {
      FlightSearchViewModel vm = viewModel;
      if (vm != null) {
        vm.switchTabToDestination(true);
      }
    }
  }

  /**
   * Only BindingIds.viewModel is accepted; any other id returns false and leaves the binding
   * untouched. A non-null value that is not a FlightSearchViewModel makes the cast throw.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((FlightSearchViewModel) variable);
    } else {
      handled = false;
    }
    return handled;
  }

  /**
   * updateRegistration(5, ...) registers the new view model in slot 5, so its property
   * notifications reach onViewModelChanged. Bit 0x20 then gives the same refresh as an _all
   * notification.
   */
  public void setViewModel(FlightSearchViewModel viewModel) {
    updateRegistration(5, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long localDirtyFlags;
    // Snapshot and clear under the lock: bits set by a change that arrives while this pass runs
    // stay in dirtyFlags and start the next pass instead of being lost.
    synchronized (this) {
      localDirtyFlags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // On a full pass with no view model, every text stays null and every flag false. Both edits
    // are cleared, the hints fall back to the unfocused strings, the title, subtitle, clear icons
    // and progress bar go GONE, and both tints turn inactive.
    FlightSearchViewModel vm = viewModel;
    String originEditText = null;
    String destinationEditText = null;
    String originHint = null;
    String destinationHint = null;
    int searchIconTint = 0;
    int clearIconTintInt = 0;
    int clearButtonVis = 0;
    int clearDestVis = 0;
    int progressVis = 0;
    int titleSubtitleVis = 0;
    boolean originLoading = false;
    boolean destinationLoading = false;
    boolean isOrigin = false;
    boolean isOriginValid = false;
    boolean isDestinationMode = false;
    boolean isOriginSearch = false;
    // The block below reads inputs for any of the twelve low bits; the code after it combines them
    // and updates views.
    if ((localDirtyFlags & 0xfffL) != 0L) {
      // Runs on a full pass or a slot 0 change; registering slot 0 here attaches the observer to
      // the current view model's LiveData.
      if ((localDirtyFlags & 0x821L) != 0L) {
        androidx.lifecycle.LiveData destinationValidLive = null;
        if (vm != null) {
          destinationValidLive = vm.getHasDestinationText();
        }
        updateLiveDataRegistration(0, destinationValidLive);
        // safeUnbox turns null, whether from no LiveData or no value yet, into false.
        boolean isDestinationValid = androidx.databinding.ViewDataBinding.safeUnbox(
            destinationValidLive != null ? (Boolean) destinationValidLive.getValue() : null);
        // Branch results are recorded as high bits in the local copy only; the lazy reads further
        // down test 0x40000000, 0x8000000, 0x200000000 and 0x4000.
        if ((localDirtyFlags & 0x821L) != 0L) {
          if (isDestinationValid) {
            localDirtyFlags |= 0x200000L;
          } else {
            localDirtyFlags |= 0x100000L;
          }
        }
        // 0 is View.VISIBLE and 8 is View.GONE; title and subtitle show only while
        // getHasDestinationText is true.
        titleSubtitleVis = isDestinationValid ? 0 : 8;
      }
      // Mask 0x920 matches a full pass or a sourceText change; the source text is shown in
      // destinationEdit.
      if ((localDirtyFlags & 0x920L) != 0L && vm != null) {
        destinationEditText = vm.getSourceText();
      }
      // Mask 0x8a0 matches a full pass or a sourceTab change; the tab picks destinationEdit's
      // focused or plain hint.
      if ((localDirtyFlags & 0x8a0L) != 0L) {
        if (vm != null) {
          isOrigin = vm.isSourceTab();
        }
        if ((localDirtyFlags & 0x8a0L) != 0L) {
          if (isOrigin) {
            localDirtyFlags |= 0x80000L;
          } else {
            localDirtyFlags |= 0x40000L;
          }
        }
        if (isOrigin) {
          destinationHint = destinationEdit.getResources()
              .getString(ResourceIdsPrimary.destinationFocusedHint);
        } else {
          destinationHint = destinationEdit.getResources()
              .getString(ResourceIdsPrimary.destinationHint);
        }
      }
      // Mask 0xc20 matches a full pass or a destinationText change; the destination text is shown
      // in originEdit.
      if ((localDirtyFlags & 0xc20L) != 0L && vm != null) {
        originEditText = vm.getDestinationText();
      }
      if ((localDirtyFlags & 0x8a2L) != 0L) {
        androidx.lifecycle.LiveData originValidLive = null;
        if (vm != null) {
          originValidLive = vm.getHasSourceText();
        }
        updateLiveDataRegistration(1, originValidLive);
        isOriginValid = androidx.databinding.ViewDataBinding.safeUnbox(
            originValidLive != null ? (Boolean) originValidLive.getValue() : null);
        if ((localDirtyFlags & 0x8a2L) != 0L) {
          if (isOriginValid) {
            localDirtyFlags |= 0x8000000L;
          } else {
            localDirtyFlags |= 0x4000000L;
          }
        }
      }
      // Mask 0xa20 matches a full pass or a destinationTab change; the tab picks originEdit's
      // focused or plain hint.
      if ((localDirtyFlags & 0xa20L) != 0L) {
        if (vm != null) {
          isDestinationMode = vm.isDestinationTab();
        }
        if ((localDirtyFlags & 0xa20L) != 0L) {
          if (isDestinationMode) {
            localDirtyFlags |= 0x800000L;
          } else {
            localDirtyFlags |= 0x400000L;
          }
        }
        if (isDestinationMode) {
          originHint = originEdit.getResources()
              .getString(ResourceIdsPrimary.originFocusedHint);
        } else {
          originHint = originEdit.getResources()
              .getString(ResourceIdsPrimary.originHint);
        }
      }
      // Mask 0xa24 combines slot 2 with destinationTab, because clearDestIcon depends on both.
      if ((localDirtyFlags & 0xa24L) != 0L) {
        androidx.lifecycle.LiveData originSearchLive = null;
        if (vm != null) {
          originSearchLive = vm.isLowerBoundSourceTab();
        }
        updateLiveDataRegistration(2, originSearchLive);
        isOriginSearch = androidx.databinding.ViewDataBinding.safeUnbox(
            originSearchLive != null ? (Boolean) originSearchLive.getValue() : null);
        if ((localDirtyFlags & 0xa24L) != 0L) {
          if (isOriginSearch) {
            localDirtyFlags |= 0x200000000L;
          } else {
            localDirtyFlags |= 0x100000000L;
          }
        }
      }
      // Mask 0x8a8 combines slot 3 with sourceTab, because searchIcon's tint depends on both.
      if ((localDirtyFlags & 0x8a8L) != 0L) {
        androidx.lifecycle.LiveData originLoadingLive = null;
        if (vm != null) {
          originLoadingLive = vm.isLowerBoundSourceLiveData();
        }
        updateLiveDataRegistration(3, originLoadingLive);
        originLoading = androidx.databinding.ViewDataBinding.safeUnbox(
            originLoadingLive != null ? (Boolean) originLoadingLive.getValue() : null);
        if ((localDirtyFlags & 0x8a8L) != 0L) {
          if (originLoading) {
            localDirtyFlags |= 0x80000000L;
          } else {
            localDirtyFlags |= 0x40000000L;
          }
        }
      }
      // Mask 0xa30 combines slot 4 with destinationTab, because clearIcon's tint depends on both.
      if ((localDirtyFlags & 0xa30L) != 0L) {
        androidx.lifecycle.LiveData destinationLoadingLive = null;
        if (vm != null) {
          destinationLoadingLive = vm.isLowerBoundDestinationLiveData();
        }
        updateLiveDataRegistration(4, destinationLoadingLive);
        destinationLoading = androidx.databinding.ViewDataBinding.safeUnbox(
            destinationLoadingLive != null ? (Boolean) destinationLoadingLive.getValue() : null);
        if ((localDirtyFlags & 0xa30L) != 0L) {
          if (destinationLoading) {
            localDirtyFlags |= 0x8000L;
          } else {
            localDirtyFlags |= 0x4000L;
          }
        }
      }
      if ((localDirtyFlags & 0x860L) != 0L) {
        androidx.lifecycle.LiveData loadingLive = null;
        if (vm != null) {
          loadingLive = vm.isLoadingLiveData();
        }
        updateLiveDataRegistration(6, loadingLive);
        boolean isLoading = androidx.databinding.ViewDataBinding.safeUnbox(
            loadingLive != null ? (Boolean) loadingLive.getValue() : null);
        if ((localDirtyFlags & 0x860L) != 0L) {
          if (isLoading) {
            localDirtyFlags |= 0x2000000L;
          } else {
            localDirtyFlags |= 0x1000000L;
          }
        }
        progressVis = isLoading ? 0 : 8;
      }
    }
    // The mode flags are read lazily: only when a combined expression below needs them.
    if ((localDirtyFlags & 0x48000000L) != 0L) {
      // Example: a slot 3 change alone sets bit 8. Mask 0x8a8 matches but 0x8a0 does not, so
      // isOrigin was not read above. If originLoading is false, bit 0x40000000 is set and
      // isSourceTab is read here, so the search tint can follow the tab.
      if (vm != null) {
        isOrigin = vm.isSourceTab();
      }
      if ((localDirtyFlags & 0x8a0L) != 0L) {
        if (isOrigin) {
          localDirtyFlags |= 0x80000L;
        } else {
          localDirtyFlags |= 0x40000L;
        }
      }
    }
    if ((localDirtyFlags & 0x200004000L) != 0L) {
      // Likewise isDestinationTab is fetched when destinationLoading is false (0x4000, clearIcon
      // tint) or isOriginSearch is true (0x200000000, clearDestIcon visibility).
      if (vm != null) {
        isDestinationMode = vm.isDestinationTab();
      }
      if ((localDirtyFlags & 0xa20L) != 0L) {
        if (isDestinationMode) {
          localDirtyFlags |= 0x800000L;
        } else {
          localDirtyFlags |= 0x400000L;
        }
      }
    }
    if ((localDirtyFlags & 0xa30L) != 0L) {
      boolean clearIconActive;
      // clearIcon is tinted active while isLowerBoundDestinationLiveData is true, and otherwise
      // only on the destination tab.
      if (destinationLoading) {
        clearIconActive = true;
      } else {
        clearIconActive = isDestinationMode;
      }
      if ((localDirtyFlags & 0xa30L) != 0L) {
        if (clearIconActive) {
          localDirtyFlags |= 0x20000000L;
        } else {
          localDirtyFlags |= 0x10000000L;
        }
      }
      clearIconTintInt = androidx.databinding.ViewDataBinding.getColorFromResource(clearIcon,
          clearIconActive ? ResourceColors.activeIconTint : ResourceColors.inactiveIconTint);
    }
    if ((localDirtyFlags & 0x8a2L) != 0L) {
      boolean clearButtonShown;
      // returnIcon is VISIBLE only when getHasSourceText is true and the source tab is selected;
      // otherwise it is GONE without consulting the tab.
      if (isOriginValid) {
        clearButtonShown = isOrigin;
      } else {
        clearButtonShown = false;
      }
      if ((localDirtyFlags & 0x8a2L) != 0L) {
        if (clearButtonShown) {
          localDirtyFlags |= 0x20000L;
        } else {
          localDirtyFlags |= 0x10000L;
        }
      }
      clearButtonVis = clearButtonShown ? 0 : 8;
    }
    if ((localDirtyFlags & 0x8a8L) != 0L) {
      boolean searchIconTintFlag;
      // searchIcon is tinted active while isLowerBoundSourceLiveData is true, and otherwise only
      // on the source tab.
      if (originLoading) {
        searchIconTintFlag = true;
      } else {
        searchIconTintFlag = isOrigin;
      }
      if ((localDirtyFlags & 0x8a8L) != 0L) {
        if (searchIconTintFlag) {
          localDirtyFlags |= 0x800000000L;
        } else {
          localDirtyFlags |= 0x400000000L;
        }
      }
      searchIconTint = androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon,
          searchIconTintFlag ? ResourceColors.activeIconTint : ResourceColors.inactiveIconTint);
    }
    if ((localDirtyFlags & 0xa24L) != 0L) {
      boolean clearDestShown;
      // clearDestIcon is VISIBLE only when isLowerBoundSourceTab is true and the destination tab
      // is selected.
      if (isOriginSearch) {
        clearDestShown = isDestinationMode;
      } else {
        clearDestShown = false;
      }
      if ((localDirtyFlags & 0xa24L) != 0L) {
        if (clearDestShown) {
          localDirtyFlags |= 0x2000L;
        } else {
          localDirtyFlags |= 0x1000L;
        }
      }
      clearDestVis = clearDestShown ? 0 : 8;
    }
    if ((localDirtyFlags & 0x8a8L) != 0L) {
      // setImageTintList needs API 21, so on older builds the tints computed above are not
      // applied.
      if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
        searchIcon.setImageTintList(Converters.convertColorToColorStateList(searchIconTint));
      }
    }
    if ((localDirtyFlags & 0xa30L) != 0L) {
      if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
        clearIcon.setImageTintList(Converters.convertColorToColorStateList(clearIconTintInt));
      }
    }
    if ((localDirtyFlags & 0xa20L) != 0L) {
      originEdit.setHint(originHint);
      // setTextFocus receives the destination-tab flag, so originEdit takes focus on that tab.
      FlightBindingsKt.setTextFocus(originEdit, isDestinationMode);
    }
    // Only invalidateAll sets 0x800, so the listeners and text watchers are installed on full
    // invalidations, not on each view model change. The watchers hook the inverse listeners so
    // that edits write back.
    if ((localDirtyFlags & 0x800L) != 0L) {
      originEdit.setOnClickListener(swapListener);
      TextViewBindingAdapter.setTextWatcher(originEdit, null, null, null, originWatcher);
      destinationEdit.setOnClickListener(returnListener);
      TextViewBindingAdapter.setTextWatcher(destinationEdit, null, null, null, destinationWatcher);
      ViewBindingsKt.setClickListener(leftIcon, destinationCommand);
      ViewBindingsKt.setClickListener(returnIcon, clearCommand);
      ViewBindingsKt.setClickListener(clearDestIcon, originCommand);
    }
    if ((localDirtyFlags & 0xc20L) != 0L) {
      TextViewBindingAdapter.setText(originEdit, originEditText);
    }
    if ((localDirtyFlags & 0x8a0L) != 0L) {
      destinationEdit.setHint(destinationHint);
      // destinationEdit's focus follows the source tab, mirroring originEdit above.
      FlightBindingsKt.setTextFocus(destinationEdit, isOrigin);
    }
    if ((localDirtyFlags & 0x920L) != 0L) {
      TextViewBindingAdapter.setText(destinationEdit, destinationEditText);
    }
    // Each view update uses the same mask as the value it applies, so a view is touched only when
    // one of its inputs may have changed.
    if ((localDirtyFlags & 0x8a2L) != 0L) {
      returnIcon.setVisibility(clearButtonVis);
    }
    if ((localDirtyFlags & 0xa24L) != 0L) {
      clearDestIcon.setVisibility(clearDestVis);
    }
    if ((localDirtyFlags & 0x860L) != 0L) {
      loadingBar.setVisibility(progressVis);
    }
    // Title and subtitle share one visibility value.
    if ((localDirtyFlags & 0x821L) != 0L) {
      titleView.setVisibility(titleSubtitleVis);
      subtitleView.setVisibility(titleSubtitleVis);
    }
  }

  /**
   * Indices refer to the array built by mapBindings. The 7 passed to super is the number of
   * observed slots, 0–6, that onFieldChange dispatches. The base class takes args[4] as
   * originEdit, args[2] as destinationEdit, args[10] as titleView and args[9] as subtitleView.
   */
  private PassengerCardBinding(androidx.databinding.DataBindingComponent component, View root, Object[] args) {
    super(component, root, 7, (FrameLayout) args[14], (View) args[15], (AppCompatImageView) args[6],
        (AppCompatImageView) args[7], (AppCompatEditText) args[4], (AppCompatEditText) args[2],
        (AppCompatTextView) args[10], (AppCompatTextView) args[9], (FrameLayout) args[13],
        (RecyclerView) args[16], (TextSwitcher) args[11], (BottomSheetContentViewGroup) args[12]);
    // Every view at indices 0–10 has its tag cleared; the ID-mapped views at 11–16 keep theirs.
    this.searchIcon.setTag(null);
    this.clearIcon.setTag(null);
    this.originEdit.setTag(null);
    this.destinationEdit.setTag(null);
    this.cardView = (MaterialCardView) args[0];
    this.cardView.setTag(null);
    this.leftIcon = (AppCompatImageView) args[1];
    this.leftIcon.setTag(null);
    this.returnIcon = (AppCompatImageView) args[3];
    this.returnIcon.setTag(null);
    this.clearDestIcon = (AppCompatImageView) args[5];
    this.clearDestIcon.setTag(null);
    this.loadingBar = (MaterialProgressBar) args[8];
    this.loadingBar.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    // Links this binding to the root view so it can later be looked up from that view.
    setRootTag(root);
    // Each listener holds this binding and a mode number that onBindingClick or onViewClick
    // switches on. They are assigned before invalidateAll, so the full pass it triggers finds them
    // set.
    this.originCommand = new BindingClickListener(this, 3);
    this.swapListener = new ViewClickHandler(this, 4);
    this.destinationCommand = new BindingClickListener(this, 1);
    this.clearCommand = new BindingClickListener(this, 5);
    this.returnListener = new ViewClickHandler(this, 2);
    // Replaces the initial -1 with 0x800 and requests the first full bind.
    invalidateAll();
  }

}
