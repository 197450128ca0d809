/*
 * Keeps the collapsing header views in step with a SelbeVanViewModel and routes two clicks back to
 * it. Change callbacks from the model and its LiveData only set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots the bits, re-reads only the sources whose bits are set,
 * re-registers observers for them and writes the affected views. setViewModel must be called
 * before any view gets data, and the constructor's invalidateAll queues a first full pass that
 * also attaches the click listeners.
 */
package binding;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.LoadableImageView;
import app.common.observable.DebouncedClickListener;
import listeners.ClickHandler;
import resources.BindingVariables;
import resources.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import alnolix.SelbeVanViewModel;
import app.nordavio.databinding2.CompositeViewHolder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds SelbeVanViewModel to the collapsing tabs layout. dirtyFlags bits 0x1 to 0x20 follow
 * observer slots 0 to 5 (bit = 1 << slot), with 0x8 being the model itself. 0x40 means rebind
 * everything.
 */
public class CollapsingTabsBindingImpl extends CollapsingTabsBinding implements ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

  /**
   * Maps view ids to their index in the bindings array built by mapBindings, covering indexes 9 to
   * 17; the constructor casts each index to its widget type.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.needHelpContainer, 9);
    viewsWithIds.put(ViewIds.appBarLayout, 10);
    viewsWithIds.put(ViewIds.collapsingToolbar, 11);
    viewsWithIds.put(ViewIds.closeIcon, 12);
    viewsWithIds.put(ViewIds.compositeHolder, 13);
    viewsWithIds.put(ViewIds.priceText, 14);
    viewsWithIds.put(ViewIds.tabLayout, 15);
    viewsWithIds.put(ViewIds.viewPager, 16);
    viewsWithIds.put(ViewIds.ctaCompose, 17);
  }

  @NonNull
  private final AppCompatTextView footerText;

  @NonNull
  private final LinearLayoutCompat containerLayout;

  @NonNull
  private final DebouncedClickListener secondaryClickListener;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final DebouncedClickListener clickListener;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x40; each
   * method that touches it does so inside synchronized (this).
   */
  private long dirtyFlags = -1L;

  public CollapsingTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the size of the bindings array, one entry per located view at indexes 0 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
  }

  private CollapsingTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 reserves observer slots 0 to 5, matching the cases in onFieldChange; each index cast below
    // must agree with viewsWithIds and with the base constructor's parameter order.
    super(bindingComponent, root, 6
        , (AppBarLayout) bindings[10]
        , (CollapsingToolbarLayout) bindings[11]
        , (ComposeView) bindings[17]
        , (AppCompatTextView) bindings[5]
        , (LoadableImageView) bindings[2]
        , (AppCompatImageView) bindings[8]
        , bindings[9] != null ? CompositeViewHolder.bind((View) bindings[9]) : null
        , (ComposeView) bindings[13]
        , (AppCompatImageView) bindings[12]
        , (AppCompatTextView) bindings[6]
        , (TabLayout) bindings[15]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[7]
        , (ViewPager2) bindings[16]
        );
    // Clears the tag on each bound view once it has been located; the root is then tagged by
    // setRootTag so the binding can be found from its root view.
    this.tvTitle.setTag(null);
    this.coverImage.setTag(null);
    this.backIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[1];
    this.coordinatorLayout.setTag(null);
    this.containerLayout = (LinearLayoutCompat) bindings[3];
    this.containerLayout.setTag(null);
    this.footerText = (AppCompatTextView) bindings[4];
    this.footerText.setTag(null);
    this.subtitleText.setTag(null);
    this.ratingText.setTag(null);
    setRootTag(root);
    // listeners
    this.secondaryClickListener = new ClickHandler(this, 2);
    this.clickListener = new ClickHandler(this, 1);
    // Queues the first pass; without it no view would be filled or get a click listener until the
    // model or a source changed.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 alone is enough, because every guard in executeBindings includes it, so all views are
      // rewritten and the click listeners attached again.
      dirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot a source was registered under; each handler ORs in 1 << slot only
    // when fieldId is BindingVariables._all and returns whether it did, so a change in slot 4
    // (getImagesCountText) sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 1 :
        return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 2 :
        return onChangeSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModel((SelbeVanViewModel) object, fieldId);
      case 4 :
        return onChangeRating((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 5 :
        return onChangeDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId 1 comes from the listener on coverImage and calls onResumeRefresh; sourceId 2 comes
    // from the listener on backIcon and calls backPressed. With no model set, either click does
    // nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        SelbeVanViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.onResumeRefresh();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        SelbeVanViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.backPressed();
        }
        break;
      }
    }
  }

  /**
   * Slot 3 is the model itself; every read guard in executeBindings includes 0x8, so a change it
   * reports with _all makes the next pass re-read all six sources.
   */
  private boolean onChangeViewModel(SelbeVanViewModel ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData Subtitle, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDescription(androidx.lifecycle.MutableLiveData Description, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRating(androidx.lifecycle.MutableLiveData Rating, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeaderTitle(androidx.lifecycle.LiveData<String> HeaderTitle, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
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
    // Puts the new model in slot 3 in place of any earlier one, so only the current model's
    // changes reach onChangeViewModel.
    updateRegistration(3, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    // Schedules a later executeBindings pass instead of running it here, so several setters in a
    // row can share one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and zeroes the field in one locked step, so a change that arrives during
    // this pass sets bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelFacilityLiveDataGetValue0 = null;
    androidx.lifecycle.LiveData<String> viewModelTitle = null;
    String viewModelTitleAndroidx0LifecycleLiveDataGetValue = null;
    androidx.lifecycle.LiveData<String> viewModelPaxStateDetail = null;
    String viewModelPaxStateDetailAndroidx0LifecycleLiveDataGetValue = null;
    SelbeVanViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<String> viewModelNavigationLiveData = null;
    String viewModelNavigationLiveDataAndroidx0LifecycleLiveDataGetValue = null;
    androidx.lifecycle.LiveData<String> viewModelLocationState = null;
    String viewModelLocationStateAndroidx0LifecycleLiveDataGetValue = null;
    androidx.lifecycle.LiveData<Boolean> viewModelPaxLoadingState = null;
    Boolean viewModelPaxLoadingStateAndroidx0LifecycleLiveDataGetValue = null;
    boolean viewModelPaxLoadingStateAndroidx0LifecycleLiveDataGetValueBoolean = false;

    // 0x7f covers every defined bit; when none is set nothing is read, and every write below is
    // skipped as well.
    if ((dirtyFlags & 0x7fL) != 0) {
      // getTitle() returns a plain String, not LiveData, so no observer is registered for it; it
      // is read again only on a model change (0x8) or a full rebind (0x40).
      if ((dirtyFlags & 0x48L) != 0) {

          if (viewModel != null) {
            // read ViewModel.facilityLiveData
            viewModelFacilityLiveDataGetValue0 = viewModel.getTitle();
          }
      }
      if ((dirtyFlags & 0x49L) != 0) {

          if (viewModel != null) {
            // read ViewModel.title
            viewModelTitle = viewModel.getGuestCountLiveData();
          }
        // Registering the current holder, even when it is null, replaces the slot 0 observer, so a
        // LiveData from an earlier model no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelTitle);


        // A null holder or null value leaves the text null, which clears subtitleText below.
        if (viewModelTitle != null) {
          // read ViewModel.title.getValue()
          viewModelTitleAndroidx0LifecycleLiveDataGetValue = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x4aL) != 0) {

          if (viewModel != null) {
            // read ViewModel.navigationLiveData
            viewModelNavigationLiveData = viewModel.getHotelTitleLiveData();
          }
        updateLiveDataRegistration(1, viewModelNavigationLiveData);


        if (viewModelNavigationLiveData != null) {
          // read ViewModel.navigationLiveData.getValue()
          viewModelNavigationLiveDataAndroidx0LifecycleLiveDataGetValue = viewModelNavigationLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0x4cL) != 0) {

          if (viewModel != null) {
            // read ViewModel.locationState
            viewModelLocationState = viewModel.getAvatarLiveData();
          }
        updateLiveDataRegistration(2, viewModelLocationState);


        if (viewModelLocationState != null) {
          // read ViewModel.locationState.getValue()
          viewModelLocationStateAndroidx0LifecycleLiveDataGetValue = viewModelLocationState.getValue();
        }
      }
      if ((dirtyFlags & 0x58L) != 0) {

          if (viewModel != null) {
            // read ViewModel.paxStateDetail
            viewModelPaxStateDetail = viewModel.getImagesCountText();
          }
        updateLiveDataRegistration(4, viewModelPaxStateDetail);


        if (viewModelPaxStateDetail != null) {
          // read ViewModel.paxStateDetail.getValue()
          viewModelPaxStateDetailAndroidx0LifecycleLiveDataGetValue = viewModelPaxStateDetail.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

          if (viewModel != null) {
            // read ViewModel.paxLoadingState
            viewModelPaxLoadingState = viewModel.getPaxLoadingState();
          }
        updateLiveDataRegistration(5, viewModelPaxLoadingState);


        // A null value unboxes to false and is then negated to true, so containerLayout is shown
        // when there is no value or the value is false, and hidden only when it is true.
        if (viewModelPaxLoadingState != null) {
          // read ViewModel.paxLoadingState.getValue()
          viewModelPaxLoadingStateAndroidx0LifecycleLiveDataGetValue = viewModelPaxLoadingState.getValue();
        }


          // read !(ViewModel.paxLoadingState.getValue())
          viewModelPaxLoadingStateAndroidx0LifecycleLiveDataGetValueBoolean = safeUnbox(!safeUnbox(viewModelPaxLoadingStateAndroidx0LifecycleLiveDataGetValue));
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4aL) != 0) {
        // tvTitle shows navigationLiveData (slot 1), while title (slot 0) feeds subtitleText.
        TextViewBindingAdapter.setText(this.tvTitle, viewModelNavigationLiveDataAndroidx0LifecycleLiveDataGetValue);
    }
    // loadImage receives the String from getAvatarLiveData in slot 2, including null when there is
    // no model or no value.
    if ((dirtyFlags & 0x4cL) != 0) {
        this.coverImage.loadImage(viewModelLocationStateAndroidx0LifecycleLiveDataGetValue);
    }
    // Listeners are attached only on a full rebind; onClick reads the current model each time, so
    // swapping the model needs no new listener.
    if ((dirtyFlags & 0x40L) != 0) {
        ViewBindingsKt.setClickListener(this.coverImage, clickListener);
        ViewBindingsKt.setClickListener(this.backIcon, secondaryClickListener);
    }
    // 0x68 covers slot 5, the model and a full rebind; for example, a getPaxLoadingState value of
    // true yields false here and hides containerLayout.
    if ((dirtyFlags & 0x68L) != 0) {
        ViewBindingsKt.setVisible(this.containerLayout, viewModelPaxLoadingStateAndroidx0LifecycleLiveDataGetValueBoolean);
    }
    if ((dirtyFlags & 0x58L) != 0) {
        TextViewBindingAdapter.setText(this.footerText, viewModelPaxStateDetailAndroidx0LifecycleLiveDataGetValue);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleAndroidx0LifecycleLiveDataGetValue);
    }
    // ratingText shows getTitle() from the model, and gets null when no model is set.
    if ((dirtyFlags & 0x48L) != 0) {
        TextViewBindingAdapter.setText(this.ratingText, viewModelFacilityLiveDataGetValue0);
    }
  }
}
