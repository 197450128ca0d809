/*
 * Keeps the flight search result screen in step with a FlightPdpViewModel. It observes five
 * LiveData values and the model itself, records which changed in a dirty bit mask, and on each
 * rebind recomputes only the view properties whose inputs changed. Setting a model registers it
 * and sets bit 0x10, LiveData changes come back through onFieldChange as bits 0x1 to 0x20, and
 * invalidateAll sets 0x40. executeBindings snapshots and clears the mask under the lock, re-reads
 * and re-subscribes the marked inputs, then writes to views; clicks on three views reach
 * _internalCallbackOnClick, which calls the model.
 */
package app.nordavio.databinding3;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.ErrorView;
import app.nordavio.common.presentation.widget.priceview.PriceView;
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.common.visibility.ViewBindingsKt;

import callbacks.OnClickCallback;

import app.common.observable.DebouncedClickListener;

import com.google.android.material.tabs.TabLayout;

import app.nordavio.databinding2.CompositeViewHolder;

import java.util.List;

import app.nordavio.android.BR;
import resources.ViewIds;

import app.vm.FlightPdpViewModel;

public class FlightSearchResultBindingImpl extends FlightSearchResultBinding implements OnClickCallback.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps four view ids to slots 11 to 14; slots 0 to 10 hold the root and the other mapped views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.bottomBar, 11);
    sViewsWithIds.put(ViewIds.contentFrame, 12);
    sViewsWithIds.put(ViewIds.mainContent, 13);
    sViewsWithIds.put(ViewIds.divider, 14);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ErrorView mboundView10;
  @NonNull
  private final AppCompatTextView mboundView2;
  @NonNull
  private final AppCompatTextView mboundView3;
  @NonNull
  private final DefaultAppButton mboundView9;
  // listeners
  @Nullable
  private final DebouncedClickListener mcallback3;
  @Nullable
  private final DebouncedClickListener mcallback4;
  @Nullable
  private final DebouncedClickListener mcallback5;

  // bit mask of invalidated properties for data binding
  private long _dirtyProp = -1;

  public FlightSearchResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots in all: root 0, views 1 to 10, id-mapped views 11 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FlightSearchResultBindingImpl(
    DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    // Local field count 6 covers registration slots 0 to 5: loading, pax, error, selected price,
    // the model and status. bottomBar is wrapped by CompositeViewHolder.bind only when slot 11
    // holds a view, otherwise null is passed.
    super(bindingComponent, root, 6
        , (AppCompatImageView) bindings[1]
        , bindings[11] != null ? CompositeViewHolder.bind((View) bindings[11]) : null
        , (ContentLoadingProgressBar) bindings[5]
        , (View) bindings[14]
        , (TabLayout) bindings[4]
        , (FrameLayout) bindings[12]
        , (PriceView) bindings[8]
        , (AppCompatTextView) bindings[7]
        , (RelativeLayout) bindings[13]
        , (ViewPager2) bindings[6]
    );
    // Clears the tag mapBindings read to locate this view; the same is done for each mapped view
    // below.
    this.closeImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (ErrorView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView9 = (DefaultAppButton) bindings[9];
    this.mboundView9.setTag(null);
    this.progressBar.setTag(null);
    this.tabLayout.setTag(null);
    this.selectedPrice.setTag(null);
    this.titleText.setTag(null);
    this.viewpager.setTag(null);
    setRootTag(root);
    // listeners
    mcallback4 = new OnClickCallback(this, 2);
    // Each callback gets this binding as listener plus a source id that _internalCallbackOnClick
    // switches on: 1 for closeImage, 2 for titleText, 3 for mboundView9, as wired in
    // executeBindings.
    mcallback5 = new OnClickCallback(this, 3);
    mcallback3 = new OnClickCallback(this, 1);
    // Runs last so the first rebind sees every view and callback assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with 0x40 alone; every block mask below (0x51, 0x50, 0x52, 0x54, 0x58,
      // 0x70) contains 0x40, so the next pass recomputes everything and also binds the click
      // listeners.
      _dirtyProp = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (_dirtyProp != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot n sets bit 1 << n whatever the handler is named: slot 0 holds loading, 1 pax, 2 error,
    // 3 selected price, 4 the model and 5 status, as registered in executeBindings and
    // setViewModel.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeSearchState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeEmptyState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeViewModel((FlightPdpViewModel) object, fieldId);
      case 5 :
        return onChangeStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit and returns true so a rebind is
    // requested; any other field id returns false and leaves the mask alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchState(androidx.lifecycle.MutableLiveData ViewModelPax, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyState(androidx.lifecycle.MutableLiveData ViewModelError, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FlightPdpViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatus(androidx.lifecycle.MutableLiveData ViewModelPax, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false, telling the caller this layout
    // has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((FlightPdpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FlightPdpViewModel ViewModel) {
    // Registers the new model in slot 4 in place of the old one; a null model just clears the
    // slot.
    updateRegistration(4, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in every update mask except the listener one, so a new model re-reads and
      // re-subscribes all five LiveData and extraData.
      _dirtyProp |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock: a change that arrives during binding sets a fresh bit and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = _dirtyProp;
      _dirtyProp = 0;
    }
    LiveData viewModelSelectedPrice = null;
    String viewModelExtraDataOrigin = null;
    boolean viewModelLoadingIsShowLoading = false;
    boolean viewModelStatusIsShowLoading = false;
    int viewModelStatusIsShowLoadingViewVISIBLEViewINVISIBLE = 0;
    LiveData viewModelError = null;
    LiveData viewModelPax = null;
    LiveData viewModelStatus = null;
    LiveData viewModelLoading = null;
    boolean viewModelPaxIsShowLoading = false;
    FlightPdpViewModel viewModel = mViewModel;
    List viewModelSelectedPriceGetValue = null;
    ErrorView.ErrorParam viewModelErrorGetValue = null;
    FlightSearchResultDetailExtraData viewModelExtraData = null;
    String viewModelExtraDataDestination = null;

    // 0x7f is the union of bits 0x1 to 0x40, so any pending input change enters here.
    if ((dirtyFlags & 0x7fL) != 0) {



        // Example: loading emits, slot 0 sets bit 0x1; 0x1 & 0x51 is nonzero, so this block runs,
        // while the 0x50, 0x52, 0x54, 0x58 and 0x70 blocks are skipped because none contains 0x1.
        if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.getLoadingLiveData();
                }
                // Re-subscribes slot 0 to the current LiveData, dropping the old one, so after a
                // model swap only the new model's loading value is observed.
                updateLiveDataRegistration(0, viewModelLoading);


                // safeUnbox turns a null Boolean into false, so an unset value or missing model
                // counts as false.
                if (viewModelLoading != null) {
                    // read ViewModel.loading.getValue()
                    viewModelLoadingIsShowLoading = safeUnbox((Boolean) viewModelLoading.getValue());
                }
            if((dirtyFlags & 0x51L) != 0) {
                if(viewModelLoadingIsShowLoading) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // extraData is a plain getter with no registration, so origin and destination refresh only
        // on a model change or full invalidation.
        if ((dirtyFlags & 0x50L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.extraData
                    viewModelExtraData = viewModel.getExtraData();
                }


                if (viewModelExtraData != null) {
                    // read ViewModel.extraData.origin
                    viewModelExtraDataOrigin = viewModelExtraData.getOrigin();
                    // read ViewModel.extraData.destination
                    viewModelExtraDataDestination = viewModelExtraData.getDestination();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.pax
                    viewModelPax = viewModel.getPaxLiveData();
                }
                // Slot 1 drives bit 0x2 and therefore mask 0x52.
                updateLiveDataRegistration(1, viewModelPax);


                if (viewModelPax != null) {
                    // read ViewModel.pax.getValue()
                    viewModelPaxIsShowLoading = safeUnbox((Boolean) viewModelPax.getValue());
                }
            if((dirtyFlags & 0x52L) != 0) {
                if(viewModelPaxIsShowLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.error
                    viewModelError = viewModel.getErrorLiveData();
                }
                updateLiveDataRegistration(2, viewModelError);


                // The value is cast to ErrorView.ErrorParam and stays null when unset or when
                // there is no model.
                if (viewModelError != null) {
                    // read ViewModel.error.getValue()
                    viewModelErrorGetValue = (ErrorView.ErrorParam) viewModelError.getValue();
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.selectedPrice
                    viewModelSelectedPrice = viewModel.getSelectedPriceLiveData();
                }
                // Slot 3 drives bit 0x8; its List value later goes to selectedPrice.setPrices.
                updateLiveDataRegistration(3, viewModelSelectedPrice);


                if (viewModelSelectedPrice != null) {
                    // read ViewModel.selectedPrice.getValue()
                    viewModelSelectedPriceGetValue = (List) viewModelSelectedPrice.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.status
                    viewModelStatus = viewModel.getErrorFlagLiveData();
                }
                // getErrorFlagLiveData is observed in slot 5, bit 0x20.
                updateLiveDataRegistration(5, viewModelStatus);


                // true maps to VISIBLE; false, null or no model maps to INVISIBLE, which hides the
                // progress bar but keeps its layout space.
                if (viewModelStatus != null) {
                    // read ViewModel.status.getValue()
                    viewModelStatusIsShowLoading = safeUnbox((Boolean) viewModelStatus.getValue());
                }
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelStatusIsShowLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ViewModel.status.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelStatusIsShowLoadingViewVISIBLEViewINVISIBLE = ((viewModelStatusIsShowLoading) ? (View.VISIBLE) : (View.INVISIBLE));
        }
    }
    // The callbacks are created once in the constructor and read the model only at click time, so
    // a model change needs no re-wiring.
    if ((dirtyFlags & 0x40L) != 0) {
        // click listeners, bound on full invalidation only

        ViewBindingsKt.setClickListener(this.closeImage, mcallback3);
        ViewBindingsKt.setClickListener(this.mboundView9, mcallback5);
        ViewBindingsKt.setClickListener(this.titleText, mcallback4);
    }
    if ((dirtyFlags & 0x54L) != 0) {

        this.mboundView10.setError(viewModelErrorGetValue);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        // mboundView10's visibility comes from the loading value computed under mask 0x51.
        ViewBindingsKt.setVisible(this.mboundView10, viewModelLoadingIsShowLoading);
    }
    if ((dirtyFlags & 0x50L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelExtraDataOrigin);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelExtraDataDestination);
    }
    if ((dirtyFlags & 0x52L) != 0) {

        // When the pax value is false, mboundView9 and titleText are disabled, so taps on them do
        // not reach their callbacks.
        this.mboundView9.setEnabled(viewModelPaxIsShowLoading);
        ViewBindingsKt.setVisible(this.tabLayout, viewModelPaxIsShowLoading);
        ViewBindingsKt.setVisible(this.selectedPrice, viewModelPaxIsShowLoading);
        this.titleText.setEnabled(viewModelPaxIsShowLoading);
        ViewBindingsKt.setVisible(this.viewpager, viewModelPaxIsShowLoading);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        this.progressBar.setVisibility(viewModelStatusIsShowLoadingViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x58L) != 0) {

        // Receives null when there is no model or no value yet.
        this.selectedPrice.setPrices(viewModelSelectedPriceGetValue);
    }
  }
  /**
   * Reads mViewModel once into a local so a concurrent setViewModel cannot swap it between the
   * null check and the call; with no model a click does nothing, and unknown ids fall through the
   * switch.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    FlightPdpViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        switch(sourceId) {
            case 1: {
                viewModel.retry();
                break;
            }
            case 2: {
                viewModel.openPriceDetail();
                break;
            }
            case 3: {
                viewModel.checkLoginAndContinue();
                break;
            }
        }
    }
  }
}
