/*
 * Concrete binding for the destination search sheet that keeps its views in step with a
 * DestinationSearchViewModel. Changes to the view model, its query, or its three boolean LiveData
 * values (noResults, hasSearchedFromTyping, loading) arrive through onFieldChange and set bits in
 * dirtyFlags. executeBindings takes a snapshot of those bits, clears them, and touches only the
 * views each bit affects. Typed text flows back through inputListener to updateQuery, and taps on
 * the leading and trailing icons reach onClick as source ids 1 and 2. With no view model,
 * executeBindings still runs, setting a null query and passing false to every setVisible call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import destinationsearch.DestinationSearchViewModel;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.nordavio.android.BR;
import app.search.Ids;
import app.search.Layouts;

import com.google.android.material.card.MaterialCardView;

public class SearchSheetBindingImpl extends BaseSearchSheetBinding implements ClickCallback.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Index 2 (rootLayout) includes the no-result layout, whose binding mapBindings places at
    // bindings[6].
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(2, new String[]{"view_destination_search_no_result"}, new int[]{6}, new int[]{Layouts.view_destination_search_no_result});
  }

  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps layout ids to array slots 7 to 13, so mapBindings puts those views where the private
    // constructor reads them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.container, 7);
    sViewsWithIds.put(Ids.resultCount, 8);
    sViewsWithIds.put(Ids.bottomSheet, 9);
    sViewsWithIds.put(Ids.inputLayout, 10);
    sViewsWithIds.put(Ids.divider, 11);
    sViewsWithIds.put(Ids.barrier, 12);
    sViewsWithIds.put(Ids.resultsList, 13);
  }


  private final MaterialCardView cardView;

  private final AppCompatImageView leadingIcon;

  private final ConstraintLayout rootLayout;

  /**
   * Child binding for the no-result layout; executeBindings shows or hides its root from
   * noResults.
   */
  private final ImageBinding includedNoResult;

  private final AppCompatImageView trailingIcon;

  private final MaterialProgressBar progressBar;

  /**
   * Leading-icon listener; its taps reach onClick with source id 1 (clickCallback2, the trailing
   * icon, uses id 2).
   */
  private final DebouncedClickListener clickCallback1;

  private final DebouncedClickListener clickCallback2;

  /**
   * Installed on searchInput on a full rebind; each text change pushes the current string to
   * updateQuery. When no view model is set, the text is dropped.
   */
  private InverseBindingListener inputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.query
      String edittextValue = TextViewBindingAdapter.getTextString(searchInput);
      // localize variables for thread safety
      // viewModel
      DestinationSearchViewModel viewModel = SearchSheetBindingImpl.this.viewModel;
      if ((viewModel != null)) {
        viewModel.updateQuery(edittextValue);
      }
    }
  };
  // dirty flags: 0x1 noResults, 0x2 hasQuery, 0x4 viewModel, 0x8 loading, 0x10 query, 0x20 invalidate all
  private long dirtyFlags = -1L;
  public SearchSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated root and fills a 14-slot array using sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private SearchSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 4 matches local field ids 0 to 3 handled in onFieldChange; the array indexes pick
    // the base-class views.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.Barrier) bindings[12], (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10], (android.view.View) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.FrameLayout) bindings[7], (app.nordavio.common.presentation.widget.BottomSheetContentViewGroup) bindings[9]
        );
    // Clears the layout tag that mapBindings used to locate this view.
    this.searchInput.setTag(null);
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.leadingIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.leadingIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.rootLayout.setTag(null);
    this.includedNoResult = (ImageBinding) bindings[6];
    // Registers the included binding as a child of this binding.
    setContainedBinding(includedNoResult);
    this.trailingIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
    this.trailingIcon.setTag(null);
    this.progressBar = (app.nordavio.common.presentation.widget.MaterialProgressBar) bindings[5];
    this.progressBar.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback1 = new ClickCallback(this, 1);
    this.clickCallback2 = new ClickCallback(this, 2);
    // Sets the invalidate-all bit so the first executeBindings binds everything, including the
    // text watcher and click listeners.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    // dirtyFlags is read under the same lock the setters use; a pending child binding also counts.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedNoResult.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is part of every mask tested in executeBindings (0x25, 0x34, 0x26, 0x2c, 0x20), so
      // each branch runs on the next pass.
      dirtyFlags = 32L;
    }
    includedNoResult.invalidateAll();
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
    // noResults, 1 hasSearchedFromTyping, 2 the view model, 3 loading. Returning true asks for a
    // rebind, and unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onPrimaryStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onSecondaryStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onViewModelChanged((DestinationSearchViewModel) object, fieldId);
      case 3 :
        return onTertiaryStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onPrimaryStatusChanged(androidx.lifecycle.MutableLiveData primaryStatus, int fieldId) {
    // LiveData changes arrive as BR._all; bit 0x1 reruns only the noResults branch (mask 0x25).
    if (fieldId == BR._all) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onSecondaryStatusChanged(androidx.lifecycle.MutableLiveData secondaryStatus, int fieldId) {
    if (fieldId == BR._all) {
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onViewModelChanged(DestinationSearchViewModel viewModel, int fieldId) {
    // A whole-model change sets 0x4, which refreshes every branch. A BR.query change sets only
    // 0x10; for example, flags equal to 0x10 match mask 0x34 alone, so only the search text is
    // rebound.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.query) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onTertiaryStatusChanged(androidx.lifecycle.MutableLiveData tertiaryStatus, int fieldId) {
    if (fieldId == BR._all) {
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding's LiveData observers follow the same lifecycle.
    includedNoResult.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // viewModel is the only variable this layout accepts; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((DestinationSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(DestinationSearchViewModel ViewModel) {
    // Slot 2 subscribes to the new model's property changes and drops the old model's
    // subscription.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 makes the next pass re-read the query and re-register all three LiveData from the new
      // model.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so changes arriving during this pass set
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field declarations
    java.lang.String viewModelQuery = null;
    boolean viewModelLoadingGet = false;
    boolean viewModelHasQueryGet = false;
    boolean viewModelNoResultsGet = false;

    DestinationSearchViewModel viewModel = this.viewModel;

    // 0x3f covers every defined bit; with none set, no view-model data is read.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x25L) != 0) {
            androidx.lifecycle.LiveData viewModelNoResults = null;
            if (viewModel != null) {
                // read viewModel.noResults
                viewModelNoResults = viewModel.getNoResults();
            }
            // Re-observes whatever LiveData is current, so replacing the model moves the observer;
            // a null LiveData removes it.
            updateLiveDataRegistration(0, viewModelNoResults);

            // safeUnbox turns a missing LiveData or a null value into false.
            viewModelNoResultsGet = safeUnbox(viewModelNoResults != null ? (Boolean) viewModelNoResults.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0 && viewModel != null) {
            // read viewModel.query
            viewModelQuery = viewModel.getQuery();
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.lifecycle.LiveData viewModelHasQuery = null;
            if (viewModel != null) {
                // read viewModel.hasQuery
                viewModelHasQuery = viewModel.getHasSearchedFromTyping();
            }
            updateLiveDataRegistration(1, viewModelHasQuery);

            viewModelHasQueryGet = safeUnbox(viewModelHasQuery != null ? (Boolean) viewModelHasQuery.getValue() : null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.lifecycle.LiveData viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(3, viewModelLoading);

            viewModelLoadingGet = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {
        // api target 1

        TextViewBindingAdapter.setText(this.searchInput, viewModelQuery);
    }
    // The watcher and click listeners are attached only on a full rebind, not on every pass.
    if ((dirtyFlags & 0x20L) != 0) {
        // api target 1

        TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, inputListener);
        ViewBindingsKt.setClickListener(this.leadingIcon, this.clickCallback1);
        ViewBindingsKt.setClickListener(this.trailingIcon, this.clickCallback2);
    }
    // Shows the no-result root only when noResults is true.
    if ((dirtyFlags & 0x25L) != 0) {
        // api target 1

        android.view.View view = includedNoResult.getRoot();
        ViewBindingsKt.setVisible(view, viewModelNoResultsGet);
    }
    if ((dirtyFlags & 0x26L) != 0) {
        // api target 1

        ViewBindingsKt.setVisible(this.trailingIcon, viewModelHasQueryGet);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        // api target 1

        ViewBindingsKt.setVisible(this.progressBar, viewModelLoadingGet);
    }
    // Runs the child's pending bindings in the same pass as this binding.
    ViewDataBinding.executeBindingsOn(includedNoResult);
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Reads the field into a local once, so a concurrent setViewModel cannot null it between the
    // check and the call. Taps are ignored while no model is set.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        DestinationSearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Source id 1: the leading icon.
            viewModel.navigateToDestinationSelection();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        DestinationSearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Source id 2: the trailing icon, which is visible only while hasSearchedFromTyping is
            // true.
            viewModel.clearQuery();
        }
        break;
      }
    }
  }
}
