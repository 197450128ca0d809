/*
 * Fills a LinearLayout inside a NestedScrollView with fare rules taken from the model's price
 * LiveData. The model is registered in slot 1 (bit 0x2), its price LiveData in slot 0 (bit 0x1),
 * and invalidateAll sets 0x4. executeBindings snapshots and clears the mask, re-reads and
 * re-subscribes the LiveData, then calls FareRuleListKt.bindFareRules with the current list. The
 * single mask 0x7 covers all three bits, so any change re-runs the whole binding.
 */
package app.nordavio.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.visibility.FareRuleListKt;

import java.util.List;

import app.nordavio.android.BR;

import app.vm.FlightPdpViewModel;

public class PriceListBinding extends NestedScrollLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id; both slots come from the mapped layout.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView1;

  // bit mask of invalidated properties for data binding
  private long _dirtyProp = -1;

  public PriceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PriceListBinding(
    DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    // Local field count 2: slot 0 is the price LiveData and slot 1 the model.
    super(bindingComponent, root, 2
        , (NestedScrollView) bindings[0]
    );
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      _dirtyProp = 0x4L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModel((FlightPdpViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(androidx.lifecycle.MutableLiveData ViewModelState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FlightPdpViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        _dirtyProp |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FlightPdpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FlightPdpViewModel ViewModel) {
    // Registers the model in slot 1 in place of the old one, so its whole-object changes set bit
    // 0x2.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      _dirtyProp |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving mid-pass sets a new bit and
      // schedules another pass.
      dirtyFlags = _dirtyProp;
      _dirtyProp = 0;
    }
    List viewModelStateGetValue = null;
    LiveData viewModelStateLiveData = null;
    FlightPdpViewModel viewModel = mViewModel;

    // Example: the price LiveData emits, slot 0 sets 0x1, and 0x1 & 0x7 is nonzero, so the
    // LiveData is fetched again, re-registered and its value rebound.
    if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read ViewModel.priceLiveData
                viewModelStateLiveData = viewModel.getPriceLiveData();
            }
            // Re-subscribes slot 0 to the current LiveData; with a null model the old subscription
            // is dropped.
            updateLiveDataRegistration(0, viewModelStateLiveData);


            // A null model, LiveData or value passes null to bindFareRules.
            if (viewModelStateLiveData != null) {
                // read ViewModel.priceLiveData.getValue()
                viewModelStateGetValue = (List) viewModelStateLiveData.getValue();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        FareRuleListKt.bindFareRules(this.mboundView1, viewModelStateGetValue);
    }
  }
}
