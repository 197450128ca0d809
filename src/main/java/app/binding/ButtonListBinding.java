/*
 * Concrete binding for the button-list bottom sheet: the constructor maps the inflated views into
 * slots, stores them in the base class and schedules a full bind. Changes arrive through
 * setViewModel or onFieldChange, which set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, then sets the toolbar title from the view model's
 * city name. Only on a full bind does it attach the button click listener, whose clicks come back
 * through onClick to the current model's openAreas.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.common.observable.DebouncedClickListener;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.trie.CallbackListener;

import com.google.android.material.card.MaterialCardView;

import hotel.areas.viewmodel.HotelAreasViewModel;

import app.nordavio.android.BR;
import resources.LayoutIds;
import resources.ViewIds;

@SuppressLint({
    "UnknownNullness",
    "deprecation"
})
public class ButtonListBinding extends BaseButtonListBinding implements CallbackListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six binding slots: 0 card view, 1 content layout, 2 button, 3 the toolbar_view include
    // inside slot 1, 4 content view and 5 recycler view, the last two found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"toolbar_view"}, new int[] {3}, new int[] {LayoutIds.toolbar_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.contentView, 4);
    sViewsWithIds.put(ViewIds.recyclerView, 5);
  }

  @NonNull
  private final MaterialCardView cardView;

  @NonNull
  private final LinearLayoutCompat contentLayout;

  private final DebouncedClickListener callback1;

  // Bits: 0x1 means the toolbar binding changed, 0x2 the view model changed, 0x4 a full
  // invalidation. The constructor's invalidateAll replaces the initial all-ones value with 0x4.
  private long mDirtyFlags = -1L;

  public ButtonListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 matches the ids used in onFieldChange: 0 for the toolbar, 1 for the view
    // model.
    super(bindingComponent, root, 2, (DefaultAppButton) bindings[2], (RecyclerView) bindings[5], (TitleBaseBinding) bindings[3], (BottomSheetContentViewGroup) bindings[4]);
    this.button.setTag(null);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    // Links the included toolbar binding to this one, which executeBindings and hasPendingBindings
    // then drive.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // There is a single click callback, id 1, so onClick does not branch on the id.
    this.callback1 = new CallbackListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((app.binding.TitleBaseBinding) object, fieldId);
      case 1:
        return onChangeViewModel((hotel.areas.viewmodel.HotelAreasViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Replaces rather than ORs the flags, leaving only the full-invalidation bit, then invalidates
    // the included toolbar too.
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  private boolean onChangeToolbar(TitleBaseBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(HotelAreasViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a flag set by another thread after this point survives
    // for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    hotel.areas.viewmodel.HotelAreasViewModel viewModel = mViewModel;
    java.lang.String viewModelCityName = null;

    // Mask 0x6 covers view-model changes and full invalidation. After setViewModel the flags are
    // 0x2: 0x2 & 0x6 is nonzero, so the city name is reread, while 0x2 & 0x4 is zero, so the
    // listener is not attached again. A toolbar-only change (0x1) skips both blocks.
    if ((dirtyFlags & 0x6L) != 0) {
      // With no view model the title stays null and is still pushed to the toolbar.
      if (viewModel != null) {
        // read viewModel.cityName
        viewModelCityName = viewModel.getCityName();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      app.common.visibility.ViewBindingsKt.setClickListener(this.button, callback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.toolbar.setTitle(viewModelCityName);
    }
    // Runs the included toolbar's own pending bindings after its title has been set.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((hotel.areas.viewmodel.HotelAreasViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HotelAreasViewModel viewModel) {
    // Moves observation to the new model under local field 1, so its change notifications reach
    // onChangeViewModel.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int callbackId, View callbackArg) {
    // viewModel
    HotelAreasViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A click before any view model is set, or after it is set to null, does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.openAreas();
    }
  }
}
