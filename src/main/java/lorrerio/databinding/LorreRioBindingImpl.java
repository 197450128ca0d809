/*
 * Binds the search results layout to a SearchResultViewModel, showing and hiding parts of the
 * screen, setting texts and progress, and sending clicks to the view model. Changes flow through
 * mDirtyFlags: setViewModel, invalidateAll and each observed LiveData set a bit. The base then
 * schedules executeBindings, which takes and clears the bits, re-reads and re-registers only the
 * LiveData whose masks match, and writes the affected views. Two included bindings, in slots 14
 * and 15, are invalidated, checked, given the lifecycle owner and executed along with this one.
 * The click objects built in the constructor take this binding as listener and a source id that
 * the two callback methods at the end switch on; each does nothing while no view model is set.
 */
package lorrerio.databinding;

import app.binding.ImageBinding;
import app.nordavio.databinding2.CompositeViewHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.common.observable.DebouncedClickListener;
import searchresult.SearchResultViewModel;

import lorrerio.binding.BindingVariables;
import lorrerio.binding.ViewIds;
import lorrerio.callbacks.BackCallback;
import lorrerio.callbacks.ClickCallback;

/**
 * Implements both callback listener interfaces so the click objects built in the constructor can
 * call back into this binding.
 */
public class LorreRioBindingImpl extends LorreRioBinding implements ClickCallback.Listener, BackCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView2;

  /**
   * Included layout in slot 15, included from the root; its root's visibility follows the loading
   * value.
   */
  @NonNull
  private final ImageBinding mboundView15;

  @NonNull
  private final ScrollView mboundView10;

  /**
   * Included loading layout in slot 14, placed inside the ScrollView at slot 10.
   */
  @NonNull
  private final LorreRioLoadingBinding mboundView14;
  /**
   * Created with source id 1 and set on container; a click resets the view model's filters.
   */
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Created with source id 3 and set on actionButton; a click calls onEditSearchClicked.
   */
  @Nullable
  private final View.OnClickListener mCallback6;
  /**
   * A BackCallback with source id 2, attached to mboundView2 through setClickListener; it also
   * ends in onEditSearchClicked.
   */
  @Nullable
  private final DebouncedClickListener mCallback5;

  // starting dirty flag 0xffffffffffffffffL
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    // 23 matches the slot count passed to mapBindings; slots 0 to 22 cover the mapped views and
    // both includes.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The root (index 0) includes a layout whose binding is put in slot 15.
    sIncludes.setIncludes(0
        , new String[] {"view_destination_search_no_result"}
        , new int[] {15}
        , new int[] {app.destination.databinding.BR2.destinationSearchNoResultLayout});
    // The view at index 10 includes the loading layout, bound into slot 14.
    sIncludes.setIncludes(10
        , new String[] {"view_hotel_plp_loading_container"}
        , new int[] {14}
        , new int[] {lorrerio.binding.LayoutIds.lorreRioLoadingContainer});
    // Views without binding expressions are found by id and given slots 13 and 16 to 22.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.needHelpContainer, 13);
    sViewsWithIds.put(ViewIds.secondRow, 16);
    sViewsWithIds.put(ViewIds.leftIcon, 17);
    sViewsWithIds.put(ViewIds.rightIcon, 18);
    sViewsWithIds.put(ViewIds.firstRow, 19);
    sViewsWithIds.put(ViewIds.lottie, 20);
    sViewsWithIds.put(ViewIds.divider, 21);
    sViewsWithIds.put(ViewIds.recyclerView, 22);
  }

  public LorreRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private LorreRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // 10 matches observed field ids 0 to 9 in onFieldChange. Slot 13 may be empty, in which case
    // needHelpContainer is null.
    super(bindingComponent, root, 10
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (com.airbnb.lottie.LottieAnimationView) bindings[20]
        , bindings[13] != null ? CompositeViewHolder.bind((View) bindings[13]) : null
        , (app.nordavio.common.presentation.widget.MaterialProgressBar) bindings[11]
        , (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[12]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
        , (android.view.View) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        );
    // Clears the binding tag on each view that carries expressions; views mapped by id alone are
    // skipped here.
    this.container.setTag(null);
    this.cardView.setTag(null);
    this.secondRecycler.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 15 already holds the include's binding object, not a view, so it is cast to
    // ImageBinding.
    this.mboundView15 = (ImageBinding) bindings[15];
    setContainedBinding(this.mboundView15);
    this.mboundView10 = (android.widget.ScrollView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView14 = (LorreRioLoadingBinding) bindings[14];
    setContainedBinding(this.mboundView14);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.progressBar.setTag(null);
    this.actionButton.setTag(null);
    this.progressIndicator.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.footer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickCallback(this, 1);
    mCallback6 = new ClickCallback(this, 3);
    mCallback5 = new BackCallback(this, 2);
    // Sets the 0x400 bit so the first pass runs every block, including the one-time listener
    // setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x400 lies in every mask executeBindings tests except the 0x1000 branch bit, so the next
      // pass refreshes every view; assignment, not OR, replaces any pending bits.
      mDirtyFlags = 0x400L;
    }
    // The includes are invalidated too, so they rebind with this one.
    mboundView14.invalidateAll();
    mboundView15.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include also counts, checked after this binding's own bits.
    if (mboundView14.hasPendingBindings()) {
      return true;
    }
    if (mboundView15.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and leaves state untouched.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((searchresult.SearchResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SearchResultViewModel ViewModel) {
    // Local field 7 observes the view model object itself, so its change notifications reach
    // onChangeViewModel.
    updateRegistration(7, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x80 is in every LiveData mask, so a new view model makes the next pass re-read and
      // re-register its LiveData.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included layouts observe their LiveData under the same owner.
    mboundView14.setLifecycleOwner(lifecycleOwner);
    mboundView15.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id maps to one dirty bit, 1 shifted left by the id: e.g. id 6 sets 0x40 and
    // id 9 sets 0x200; unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeFooterVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeSearchVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangeFooterState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeViewModel((searchresult.SearchResultViewModel) object, fieldId);
      case 8 :
        return onChangeHasResults((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onChangeEmptyState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoadingLive, int fieldId) {
    // Only a change reported as all marks the bit and returns true, which lets the base request a
    // rebind; other field ids return false. The other handlers below follow the same pattern with
    // their own bit.
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDestinationLabel, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGuestLabel, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFilteringLoader, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 4 holds hasMoreResults, whose value sets cardView visibility.
   */
  private boolean onChangeFooterVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasMoreResults, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 5 holds isEmptyData, which drives progressBar visibility.
   */
  private boolean onChangeSearchVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyData, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 6 holds priceLabel, the text of priceText.
   */
  private boolean onChangeFooterState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceLabel, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(searchresult.SearchResultViewModel ViewModel, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 8 holds hasResultList, which drives footer and, combined with the filtering loader, the
   * ScrollView.
   */
  private boolean onChangeHasResults(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasResultList, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 9 holds pageSizeLive, the progress value of progressIndicator.
   */
  private boolean onChangeEmptyState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPageSizeLive, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the lock, so a change that arrives during this pass sets
    // new bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass works with one view model reference.
    searchresult.SearchResultViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingLive = null;
    boolean viewModelIsLoadingLiveValue = false;
    boolean viewModelNotIsLoadingLiveValue = false;
    androidx.lifecycle.LiveData<java.lang.String> viewModelDestinationLabel = null;
    java.lang.String viewModelDestinationLabelGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelGuestLabel = null;
    java.lang.String viewModelGuestLabelGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasMoreResults = null;
    boolean viewModelHasMoreResultsValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyData = null;
    boolean viewModelIsEmptyDataValue = false;
    androidx.lifecycle.LiveData<java.lang.String> viewModelPriceLabel = null;
    java.lang.String viewModelPriceLabelGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasResultList = null;
    boolean viewModelHasResultListValue = false;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelPageSizeLive = null;
    int viewModelPageSizeLiveValue = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFilteringLoader = null;
    boolean viewModelIsFilteringLoaderValue = false;
    boolean viewModelHasResultListValueViewModelIsFilteringLoaderValueFalse = false;

    // 0x7ff covers bits 0x1 to 0x400, so any change from the view model, its LiveData or
    // invalidateAll enters the read phase.
    if ((dirtyFlags & 0x7ffL) != 0) {


      // Mask 0x481 is the loading bit 0x1 plus the view model bit 0x80 and the full-refresh bit
      // 0x400; most masks below pair their own bit with those same two.
      if ((dirtyFlags & 0x481L) != 0) {

          if (viewModel != null) {
            // read ViewModel.isLoadingLive
            viewModelIsLoadingLive = viewModel.getIsLoadingLive();
          }
        // Called even with a null LiveData so a missing view model drops the old observation; the
        // unboxing call below then turns a null value into false. E.g. with no view model, loading
        // reads false and its negation true.
        updateLiveDataRegistration(0, viewModelIsLoadingLive);


          // read safeUnbox(ViewModel.isLoadingLive.getValue())
          viewModelIsLoadingLiveValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingLive != null ? viewModelIsLoadingLive.getValue() : null);
          // read !safeUnbox(ViewModel.isLoadingLive.getValue())
          viewModelNotIsLoadingLiveValue = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelIsLoadingLiveValue);
      }
      if ((dirtyFlags & 0x482L) != 0) {

          if (viewModel != null) {
            // read ViewModel.destinationLabel
            viewModelDestinationLabel = viewModel.getDestinationLabel();
          }
        // Unlike the booleans, strings are not unboxed, so the value stays null when the view
        // model or LiveData is null.
        updateLiveDataRegistration(1, viewModelDestinationLabel);


          if (viewModelDestinationLabel != null) {
            // read ViewModel.destinationLabel.getValue()
            viewModelDestinationLabelGetValue = viewModelDestinationLabel.getValue();
          }
      }
      if ((dirtyFlags & 0x484L) != 0) {

          if (viewModel != null) {
            // read ViewModel.guestLabel
            viewModelGuestLabel = viewModel.getGuestLabel();
          }
        updateLiveDataRegistration(2, viewModelGuestLabel);


          if (viewModelGuestLabel != null) {
            // read ViewModel.guestLabel.getValue()
            viewModelGuestLabelGetValue = viewModelGuestLabel.getValue();
          }
      }
      if ((dirtyFlags & 0x490L) != 0) {

          if (viewModel != null) {
            // read ViewModel.hasMoreResults
            viewModelHasMoreResults = viewModel.getHasMoreResults();
          }
        updateLiveDataRegistration(4, viewModelHasMoreResults);


          // read safeUnbox(ViewModel.hasMoreResults.getValue())
          viewModelHasMoreResultsValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMoreResults != null ? viewModelHasMoreResults.getValue() : null);
      }
      if ((dirtyFlags & 0x4a0L) != 0) {

          if (viewModel != null) {
            // read ViewModel.isEmptyData
            viewModelIsEmptyData = viewModel.isEmptyData();
          }
        updateLiveDataRegistration(5, viewModelIsEmptyData);


          // read safeUnbox(ViewModel.isEmptyData.getValue())
          viewModelIsEmptyDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyData != null ? viewModelIsEmptyData.getValue() : null);
      }
      if ((dirtyFlags & 0x4c0L) != 0) {

          if (viewModel != null) {
            // read ViewModel.priceLabel
            viewModelPriceLabel = viewModel.getPriceLabel();
          }
        updateLiveDataRegistration(6, viewModelPriceLabel);


          if (viewModelPriceLabel != null) {
            // read ViewModel.priceLabel.getValue()
            viewModelPriceLabelGetValue = viewModelPriceLabel.getValue();
          }
      }
      // Mask 0x588 adds the filtering loader bit 0x8, so a loader change also re-reads
      // hasResultList, which then decides through the 0x1000 bit whether the loader is read.
      if ((dirtyFlags & 0x588L) != 0) {

          if (viewModel != null) {
            // read ViewModel.hasResultList
            viewModelHasResultList = viewModel.getHasResultList();
          }
        updateLiveDataRegistration(8, viewModelHasResultList);


          // read safeUnbox(ViewModel.hasResultList.getValue())
          viewModelHasResultListValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasResultList != null ? viewModelHasResultList.getValue() : null);
        // the filtering loader is only read while the result list is shown
        if (viewModelHasResultListValue) {
            // 0x1000 is local only: it lives in dirtyFlags and is never stored back to
            // mDirtyFlags.
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
      }
      // pageSizeLive unboxes to 0 when absent, and that 0 becomes the progress value.
      if ((dirtyFlags & 0x680L) != 0) {

          if (viewModel != null) {
            // read ViewModel.pageSizeLive
            viewModelPageSizeLive = viewModel.getPageSizeLive();
          }
        updateLiveDataRegistration(9, viewModelPageSizeLive);


          // read safeUnbox(ViewModel.pageSizeLive.getValue())
          viewModelPageSizeLiveValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageSizeLive != null ? viewModelPageSizeLive.getValue() : null);
      }
    }
    if ((dirtyFlags & 0x1000L) != 0) {

        if (viewModel != null) {
          // read ViewModel.isFilteringLoader
          viewModelIsFilteringLoader = viewModel.isFilteringLoader();
        }
      // Registration for field 3 happens only here, after hasResultList was read true in this
      // pass.
      updateLiveDataRegistration(3, viewModelIsFilteringLoader);


        // read safeUnbox(ViewModel.isFilteringLoader.getValue())
        viewModelIsFilteringLoaderValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFilteringLoader != null ? viewModelIsFilteringLoader.getValue() : null);
    }

    // Recomputed whenever hasResultList or the loader may have changed; e.g. hasResultList true
    // and loader false yields false, hiding the ScrollView.
    if ((dirtyFlags & 0x588L) != 0) {

        viewModelHasResultListValueViewModelIsFilteringLoaderValueFalse = ((viewModelHasResultListValue) ? (viewModelIsFilteringLoaderValue) : (false));
    }
    // One-time setup, run only when 0x400 is set by invalidateAll: listeners and the progress
    // maximum do not depend on the view model.
    if ((dirtyFlags & 0x400L) != 0) {

      this.container.setOnClickListener(mCallback3);
      app.common.visibility.ViewBindingsKt.setClickListener(this.mboundView2, mCallback5);
      this.actionButton.setOnClickListener(mCallback6);
      // Values from pageSizeLive are passed as progress against this fixed maximum; e.g. 25 is a
      // quarter of the bar.
      this.progressIndicator.setMax(100);
    }
    if ((dirtyFlags & 0x490L) != 0) {

      app.common.visibility.ViewBindingsKt.setVisible(this.cardView, viewModelHasMoreResultsValue);
    }
    // While loading, the include at slot 15 and actionButton get true and secondRecycler gets the
    // negated value; e.g. loading true passes false for secondRecycler.
    if ((dirtyFlags & 0x481L) != 0) {

      app.common.visibility.ViewBindingsKt.setVisible(this.secondRecycler, viewModelNotIsLoadingLiveValue);
      app.common.visibility.ViewBindingsKt.setVisible(this.mboundView15.getRoot(), viewModelIsLoadingLiveValue);
      app.common.visibility.ViewBindingsKt.setVisible(this.actionButton, viewModelIsLoadingLiveValue);
    }
    if ((dirtyFlags & 0x588L) != 0) {

      // The ScrollView gets the combined value, true only when there are results and the filtering
      // loader is true.
      app.common.visibility.ViewBindingsKt.setVisible(this.mboundView10, viewModelHasResultListValueViewModelIsFilteringLoaderValueFalse);
    }
    if ((dirtyFlags & 0x4a0L) != 0) {

      app.common.visibility.ViewBindingsKt.setVisible(this.progressBar, viewModelIsEmptyDataValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {

      app.common.visibility.ProgressIndicatorKt.setProgressWithAnimation(this.progressIndicator, viewModelPageSizeLiveValue, false);
    }
    if ((dirtyFlags & 0x482L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDestinationLabelGetValue);
    }
    if ((dirtyFlags & 0x484L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGuestLabelGetValue);
    }
    if ((dirtyFlags & 0x4c0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPriceLabelGetValue);
    }
    // Mask 0x580 lacks the loader bit 0x8, so a loader change alone leaves footer untouched.
    if ((dirtyFlags & 0x580L) != 0) {

      app.common.visibility.ViewBindingsKt.setVisible(this.footer, viewModelHasResultListValue);
    }
    // Included bindings run last, after this binding's own views are written.
    executeBindingsOn(mboundView14);
    executeBindingsOn(mboundView15);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
    // Source ids come from the constructor: 1 is container and 3 is actionButton; any other id
    // does nothing.
    switch(sourceId) {
      // The view model is read once and checked, so a click before setViewModel is ignored.
      case 1: {
        searchresult.SearchResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.resetFilters();
        }
        break;
      }
      case 3: {
        searchresult.SearchResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onEditSearchClicked();
        }
        break;
      }
    }
  }
  @Override
  public final void _internalCallbackOnBackClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is not checked here; 2 is the only BackCallback built, on mboundView2.
    searchresult.SearchResultViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onEditSearchClicked();
    }
  }
}
