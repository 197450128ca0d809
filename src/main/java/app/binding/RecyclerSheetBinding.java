/*
 * Concrete binding for a bottom sheet with a recycler list under an included toolbar: the
 * constructor maps the views, links the toolbar binding and requests a full bind. setViewModel and
 * onFieldChange set dirty bits and request a rebind. executeBindings snapshots the bits and, when
 * the model changed or on full invalidation, sets the toolbar title from the view model's hotel
 * title. It then runs the toolbar's own bindings; no click handling or list content is bound here.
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

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import com.google.android.material.card.MaterialCardView;

import hotel.facilities.viewmodel.HotelFacilitiesViewModel;

import app.nordavio.android.BR;
import resources.LayoutIds;
import resources.ViewIds;

@SuppressLint({
    "UnknownNullness",
    "deprecation"
})
public class RecyclerSheetBinding extends BaseRecyclerSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 card view, 1 content layout hosting the toolbar_view include in slot 2, 3
    // content view and 4 facilities recycler view, the last two found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"toolbar_view"}, new int[] {2}, new int[] {LayoutIds.toolbar_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.contentView, 3);
    sViewsWithIds.put(ViewIds.facilitiesRecyclerView, 4);
  }

  @NonNull
  private final MaterialCardView cardView;

  @NonNull
  private final LinearLayoutCompat contentLayout;

  // Bits: 0x1 means the toolbar changed, 0x2 the view model changed, 0x4 a full invalidation.
  private long mDirtyFlags = -1L;

  public RecyclerSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RecyclerSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 and 1 are the toolbar and the view model, matching onFieldChange.
    super(bindingComponent, root, 2, (RecyclerView) bindings[4], (TitleBaseBinding) bindings[2], (BottomSheetContentViewGroup) bindings[3]);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((app.binding.TitleBaseBinding) object, fieldId);
      case 1:
        return onChangeViewModel((hotel.facilities.viewmodel.HotelFacilitiesViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Sets, rather than ORs, the full-invalidation bit and cascades the invalidation into the
    // toolbar binding.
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

  private boolean onChangeViewModel(HotelFacilitiesViewModel viewModel, int fieldId) {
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
    // Snapshot and clear under the lock, so bits set concurrently after this point are kept for
    // the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    hotel.facilities.viewmodel.HotelFacilitiesViewModel viewModel = mViewModel;
    java.lang.String viewModelHotelTitle = null;

    // Mask 0x6 means view model changed or full invalidation. For example, setViewModel(null)
    // gives 0x2: the check passes, the read is skipped and the toolbar title is set to null. A
    // toolbar-only change (0x1) leaves the title untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.hotelTitle
        viewModelHotelTitle = viewModel.getHotelTitle();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.toolbar.setTitle(viewModelHotelTitle);
    }
    // Runs the included toolbar binding's pending bindings after its title has been set.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same lifecycle owner as this binding.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((hotel.facilities.viewmodel.HotelFacilitiesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HotelFacilitiesViewModel viewModel) {
    // Observes the new model under local field 1 so its notifications arrive at onChangeViewModel.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
}
