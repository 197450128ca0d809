/*
 * Binds one SelbeVanViewModel to five included section bindings, setting their texts and
 * visibility from LiveData and handing the model to the loading section. Change callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings snapshots the bits, re-reads the
 * stale sources, notes in extra bits which way two Boolean values went, writes the sections and
 * then runs each included binding's own pass. Lifecycle owner, invalidation and pending checks are
 * forwarded to every included binding so that all six act as one unit.
 */
package binding;

import app.common.visibility.ViewBindingsKt;
import resources.BindingVariables;
import resources.Layouts;
import resources.ViewIds;
import app.binding.AreaViewBinding;
import app.binding.BaseTitledBinding;
import app.binding.FacilitiesViewBinding;
import app.binding.PoliciesViewBinding;
import shared.R2;
import alnolix.SelbeVanViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Binds SelbeVanViewModel to the info sections and drives five included bindings. Bits 0x1 to
 * 0x800 follow observer slots 0 to 11, and 0x1000 means rebind everything. 0x2000 to 0x10000
 * record which branch a Boolean took in the current pass.
 */
public class HotelInfoSectionsBindingImpl extends HotelInfoSectionsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // 8 matches the bindings array size; setIncludes on index 1 places the five included layouts
    // at indexes 2 to 6, in the order listed.
    includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(1,
        new String[] {"hotel_detail_loading", "hotel_facilities_view", "hotel_area_view", "hotel_policies_view", "hotel_about_view"},
        new int[] {2, 3, 4, 5, 6},
        new int[] {Layouts.hotel_detail_loading, R2.hotel_facilities_view, R2.hotel_area_view, R2.hotel_policies_view, R2.hotel_about_view});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.contentScroll, 7);
  }

  @NonNull
  private final ActionBinding loadingView;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final LinearLayoutCompat containerLayout;

  /**
   * The branch bits from 0x2000 to 0x10000 are set only on the local copy inside executeBindings
   * and are never stored in this field.
   */
  private long dirtyFlags = -1L;

  public HotelInfoSectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private HotelInfoSectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 12 reserves observer slots 0 to 11; slot 11 is the model, and the LiveData sources use slots
    // 0, 2, 5, 7, 8, 9 and 10.
    super(bindingComponent, root, 12
        , (BaseTitledBinding) bindings[6]
        , (AreaViewBinding) bindings[4]
        , (FacilitiesViewBinding) bindings[3]
        , (PoliciesViewBinding) bindings[5]
        , (NestedScrollView) bindings[7]
        );
    // Links each included binding to this one as its container; these calls and the two below
    // cover all five sections.
    setContainedBinding(this.aboutView);
    setContainedBinding(this.areas);
    setContainedBinding(this.facilitiesView);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (LinearLayoutCompat) bindings[1];
    this.containerLayout.setTag(null);
    this.loadingView = (ActionBinding) bindings[2];
    setContainedBinding(this.loadingView);
    setContainedBinding(this.policiesView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Each included binding keeps its own LiveData observers, so each needs the same owner; one
    // left out would leave that section's LiveData unobserved.
    super.setLifecycleOwner(lifecycleOwner);
    this.loadingView.setLifecycleOwner(lifecycleOwner);
    this.facilitiesView.setLifecycleOwner(lifecycleOwner);
    this.areas.setLifecycleOwner(lifecycleOwner);
    this.policiesView.setLifecycleOwner(lifecycleOwner);
    this.aboutView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any included binding also counts, because executeBindings ends by running
    // their passes.
    if (loadingView.hasPendingBindings()) {
      return true;
    }
    if (facilitiesView.hasPendingBindings()) {
      return true;
    }
    if (areas.hasPendingBindings()) {
      return true;
    }
    if (policiesView.hasPendingBindings()) {
      return true;
    }
    if (aboutView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every guard below includes 0x1000, so this value alone rebinds all of this binding's
      // views; the included bindings are invalidated separately because their own state is not
      // tracked in these flags.
      dirtyFlags = 0x1000L;
    }
    this.loadingView.invalidateAll();
    this.facilitiesView.invalidateAll();
    this.areas.invalidateAll();
    this.policiesView.invalidateAll();
    this.aboutView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 1, 3, 4 and 6 take included bindings and set 0x2, 0x8, 0x10 and 0x40, which no guard
    // in executeBindings tests; when only such a bit is set, the pass writes nothing here and just
    // runs the included passes. Every other slot sets 1 << slot for the LiveData registered in it.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeFacilitiesView((FacilitiesViewBinding) object, fieldId);
      case 2 :
        return onChangeAreasState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeAreaView((AreaViewBinding) object, fieldId);
      case 4 :
        return onChangeAboutView((BaseTitledBinding) object, fieldId);
      case 5 :
        return onChangeRoomConfirmation((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 6 :
        return onChangePoliciesView((PoliciesViewBinding) object, fieldId);
      case 7 :
        return onChangePrice((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 8 :
        return onChangeTitleLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 9 :
        return onChangeReviewsLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 10 :
        return onChangeMapVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 11 :
        return onChangeViewModelState((SelbeVanViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAboutView(BaseTitledBinding AboutView, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAreaView(AreaViewBinding AreaView, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFacilitiesView(FacilitiesViewBinding FacilitiesView, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePoliciesView(PoliciesViewBinding PoliciesView, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * 0x800 is part of every read guard in executeBindings, so a change the model reports with _all
   * makes the next pass re-read all of its LiveData.
   */
  private boolean onChangeViewModelState(SelbeVanViewModel ViewModelState, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeReviewsLabel(androidx.lifecycle.MutableLiveData ReviewsLabel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMapVisible(androidx.lifecycle.MutableLiveData MapVisible, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData LoadingState, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitleLoadingState(androidx.lifecycle.MutableLiveData TitleLoadingState, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePrice(androidx.lifecycle.MutableLiveData Price, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAreasState(androidx.lifecycle.MutableLiveData AreasState, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRoomConfirmation(androidx.lifecycle.MutableLiveData RoomConfirmation, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((SelbeVanViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SelbeVanViewModel ViewModel) {
    // Puts the new model in slot 11 in place of any earlier one, so only the current model's
    // changes arrive through onChangeViewModelState.
    updateRegistration(11, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock lets this pass OR branch bits into its local
    // copy without touching pending state.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SelbeVanViewModel viewModel = this.viewModel;
    Boolean viewModelLoadingStateAndroidx0LifecycleLiveDataGetValue = null;
    androidx.lifecycle.MutableLiveData viewModelLoadingState = null;
    String viewModelDatesStateAndroidx0LifecycleLiveDataGetValue = null;
    boolean viewModelRoomConfirmationStateBoolean = false;
    boolean viewModelSupportNavigationEventBoolean = false;
    CharSequence viewModelErrorStateAndroidx0LifecycleLiveDataGetValue = null;
    boolean viewModelLoadingStateBoolean = false;
    String viewModelTravelersStateAndroidx0LifecycleLiveDataGetValue = null;
    CharSequence viewModelAreasStateAndroidx0LifecycleLiveDataGetValue = null;

    // 0x1fa5 is the union of all read guards below; a change in an included-binding slot alone
    // skips every read.
    if ((dirtyFlags & 0x1fa5L) != 0) {
      if ((dirtyFlags & 0x1801L) != 0) {
        androidx.lifecycle.LiveData<String> viewModelTravelersState = null;

          if (viewModel != null) {
            // read ViewModel.travelersState
            viewModelTravelersState = viewModel.getCheckInTimeState();
          }
        // Registering the current holder, even when it is null, drops the observer on any holder
        // taken from a previous model.
        updateLiveDataRegistration(0, viewModelTravelersState);


        if (viewModelTravelersState != null) {
          // read ViewModel.travelersState.getValue()
          viewModelTravelersStateAndroidx0LifecycleLiveDataGetValue = viewModelTravelersState.getValue();
        }
      }
      if ((dirtyFlags & 0x1804L) != 0) {
        androidx.lifecycle.LiveData<CharSequence> viewModelAreasState = null;

          if (viewModel != null) {
            // read ViewModel.areasState
            viewModelAreasState = viewModel.getPolicyLiveData();
          }
        updateLiveDataRegistration(2, viewModelAreasState);


        if (viewModelAreasState != null) {
          // read ViewModel.areasState.getValue()
          viewModelAreasStateAndroidx0LifecycleLiveDataGetValue = viewModelAreasState.getValue();
        }
      }
      if ((dirtyFlags & 0x1820L) != 0) {
        androidx.lifecycle.LiveData<String> viewModelDatesState = null;

          if (viewModel != null) {
            // read ViewModel.datesState
            viewModelDatesState = viewModel.getCheckOutTimeState();
          }
        updateLiveDataRegistration(5, viewModelDatesState);


        if (viewModelDatesState != null) {
          // read ViewModel.datesState.getValue()
          viewModelDatesStateAndroidx0LifecycleLiveDataGetValue = viewModelDatesState.getValue();
        }
      }
      // 0x1c80 joins slot 7 (getFacilitiesState) with slot 10 (loading), because facilitiesView
      // visibility depends on both; a null holder or null value unboxes to false.
      if ((dirtyFlags & 0x1c80L) != 0) {
        androidx.lifecycle.LiveData<Boolean> viewModelRoomConfirmationState = null;

          if (viewModel != null) {
            // read ViewModel.roomConfirmationState
            viewModelRoomConfirmationState = viewModel.getFacilitiesState();
          }
        updateLiveDataRegistration(7, viewModelRoomConfirmationState);


          // read ViewModel.roomConfirmationState.getValue()
          viewModelRoomConfirmationStateBoolean = safeUnbox(viewModelRoomConfirmationState != null ? viewModelRoomConfirmationState.getValue() : null);
        // Notes the branch in the local flags, 0x10000 for true and 0x8000 for false, so the block
        // after this section knows it needs the loading value.
        if((dirtyFlags & 0x1c80L) != 0) {
          if(viewModelRoomConfirmationStateBoolean) {
                dirtyFlags |= 0x10000L;
          }
          else {
                dirtyFlags |= 0x8000L;
          }
        }
      }
      // Same pattern for getPolicyState in slot 8, which gates aboutView; true sets 0x4000 and
      // false sets 0x2000.
      if ((dirtyFlags & 0x1d00L) != 0) {
        androidx.lifecycle.LiveData<Boolean> viewModelSupportNavigationEvent = null;

          if (viewModel != null) {
            // read ViewModel.supportNavigationEvent
            viewModelSupportNavigationEvent = viewModel.getPolicyState();
          }
        updateLiveDataRegistration(8, viewModelSupportNavigationEvent);


          // read ViewModel.supportNavigationEvent.getValue()
          viewModelSupportNavigationEventBoolean = safeUnbox(viewModelSupportNavigationEvent != null ? viewModelSupportNavigationEvent.getValue() : null);
        if((dirtyFlags & 0x1d00L) != 0) {
          if(viewModelSupportNavigationEventBoolean) {
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }
      }
      // getPaxStateDetail in slot 9 supplies the aboutView title as a CharSequence.
      if ((dirtyFlags & 0x1a00L) != 0) {
        androidx.lifecycle.LiveData<CharSequence> viewModelErrorState = null;

          if (viewModel != null) {
            // read ViewModel.errorState
            viewModelErrorState = viewModel.getPaxStateDetail();
          }
        updateLiveDataRegistration(9, viewModelErrorState);


        if (viewModelErrorState != null) {
          // read ViewModel.errorState.getValue()
          viewModelErrorStateAndroidx0LifecycleLiveDataGetValue = viewModelErrorState.getValue();
        }
      }
      // getLoadingState in slot 10 sets the visibility of areas and policiesView directly, and
      // also gates the two sections that depend on a Boolean.
      if ((dirtyFlags & 0x1c00L) != 0) {

          if (viewModel != null) {
            // read ViewModel.loadingState
            viewModelLoadingState = viewModel.getLoadingState();
          }
        updateLiveDataRegistration(10, viewModelLoadingState);


        if (viewModelLoadingState != null) {
          // read ViewModel.loadingState.getValue()
          viewModelLoadingStateAndroidx0LifecycleLiveDataGetValue = (Boolean) viewModelLoadingState.getValue();
        }
        // safeUnbox turns a null value into false, so with no value the sections that depend on
        // loading are hidden.
        viewModelLoadingStateBoolean = safeUnbox(viewModelLoadingStateAndroidx0LifecycleLiveDataGetValue);
      }
    }
    // loading state is also needed when room confirmation or support navigation is set
    if ((dirtyFlags & 0x14000L) != 0) {

        // read ViewModel.loadingState
        androidx.lifecycle.MutableLiveData viewModelPaxLoadingState = viewModel != null ? viewModel.getLoadingState() : viewModelLoadingState;
      // Reached when either Boolean came out true (0x10000 or 0x4000). For example, if only slot 7
      // changes to true the flags are 0x80, so the loading block above is skipped and the loading
      // Boolean would stay false; fetching and registering the holder here means facilitiesView
      // shows when loading is true. With a null model both fallbacks are null and the result is
      // false.
      updateLiveDataRegistration(10, viewModelPaxLoadingState);


        // read ViewModel.loadingState.getValue()
        viewModelLoadingStateBoolean = safeUnbox(viewModelPaxLoadingState != null ? (Boolean) viewModelPaxLoadingState.getValue() : viewModelLoadingStateAndroidx0LifecycleLiveDataGetValue);
    }
    // aboutView is shown only when getPolicyState and the loading value are both true; the
    // expression groups as (flags set && policy) ? loading : false.
    long aboutViewDirtyFlags = dirtyFlags & 0x1d00L;
    // read ViewModel.supportNavigationEvent.getValue() ? ViewModel.loadingState.getValue() : false
    boolean aboutViewRootShowVar = aboutViewDirtyFlags != 0 && viewModelSupportNavigationEventBoolean ? viewModelLoadingStateBoolean : false;
    // facilitiesView follows the same rule using getFacilitiesState; for example, facilities true
    // with loading false gives false and hides it.
    long facilitiesViewDirtyFlags = dirtyFlags & 0x1c80L;
    // read ViewModel.roomConfirmationState.getValue() ? ViewModel.loadingState.getValue() : false
    boolean facilitiesViewRootShowVar = facilitiesViewDirtyFlags != 0 ? viewModelRoomConfirmationStateBoolean ? viewModelLoadingStateBoolean : false : false;
    // batch finished
    if ((dirtyFlags & 0x1a00L) != 0) {
        // Runs on a slot 9 change, a model change or a full rebind; a null from a missing model or
        // missing value is passed through unchanged.
        this.aboutView.setTitle(viewModelErrorStateAndroidx0LifecycleLiveDataGetValue);
    }
    if (aboutViewDirtyFlags != 0) {
        ViewBindingsKt.setVisible(this.aboutView.getRoot(), aboutViewRootShowVar);
    }
    if ((dirtyFlags & 0x1c00L) != 0) {
        // Both sections are shown when the loading value is true and hidden when it is false or
        // null.
        ViewBindingsKt.setVisible(this.areas.getRoot(), viewModelLoadingStateBoolean);
        ViewBindingsKt.setVisible(this.policiesView.getRoot(), viewModelLoadingStateBoolean);
    }
    if (facilitiesViewDirtyFlags != 0) {
        ViewBindingsKt.setVisible(this.facilitiesView.getRoot(), facilitiesViewRootShowVar);
    }
    if ((dirtyFlags & 0x1800L) != 0) {
        // Only a model change or a full rebind passes the model on; the loading section's own pass
        // then binds from it.
        this.loadingView.setModel(viewModel);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        // policiesView gets its primary text from getCheckInTimeState, its secondary text from
        // getCheckOutTimeState and its description from getPolicyLiveData, each guarded by its own
        // slot bit.
        this.policiesView.setPrimaryText(viewModelTravelersStateAndroidx0LifecycleLiveDataGetValue);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
        this.policiesView.setSecondaryText(viewModelDatesStateAndroidx0LifecycleLiveDataGetValue);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
        this.policiesView.setDescription(viewModelAreasStateAndroidx0LifecycleLiveDataGetValue);
    }
    // The included passes run last, after this pass has set their variables, so they bind the
    // values written above within the same pass.
    executeBindingsOn(this.loadingView);
    executeBindingsOn(this.facilitiesView);
    executeBindingsOn(this.areas);
    executeBindingsOn(this.policiesView);
    executeBindingsOn(this.aboutView);
  }
}
