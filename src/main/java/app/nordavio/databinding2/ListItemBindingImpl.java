/*
 * Connects a CountrySearchViewModel to a card with a title, a tappable image, a query input, a
 * progress bar and a list. Three observable slots feed the dirty bits: slot 0 the title LiveData,
 * slot 1 the model itself and slot 2 the loading LiveData, while setViewModel marks the model bit
 * directly. executeBindings clears the flags, recomputes only the values whose bits are dirty, and
 * writes only the views that depend on them. Data also flows back: typing in the input calls
 * setQuery through textWatcher, and tapping the image calls refresh through onClick.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.MaterialProgressBar;

import com.google.android.material.card.MaterialCardView;

import app.common.visibility.ViewBindingsKt;
import callback.ClickListenerImpl;
import app.common.observable.DebouncedClickListener;
import res.BindingIds;
import app.flight.viewmodel.CountrySearchViewModel;

public class ListItemBindingImpl extends ListBinding2 implements ClickListenerImpl.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Pushes text typed into the input back to the view model.
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // getTextString reads the input's current text; with no model set the update is dropped and
      // the text stays only in the view.
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(input);
      CountrySearchViewModel viewModel = ListItemBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setQuery(callbackArg_0);
      }
    }
  };

  // dirty bits: 0x1 title, 0x2 viewModel, 0x4 loading, 0x8 query, 0x10 invalidate all
  private long mDirtyFlags = -1L;

  // views
  private final MaterialCardView mboundView0;

  private final AppCompatImageView mboundView1;

  private final AppCompatTextView mboundView2;

  private final AppCompatEditText input;

  private final MaterialProgressBar progress;

  /**
   * Created once in the constructor with source id 1 and attached to mboundView1 on invalidate-all
   * passes.
   */
  private final DebouncedClickListener mboundView01;

  public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, the four inner views at 1 to 4, and the list at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots: 0 is the title LiveData, 1 the model, and 2 the loading LiveData.
    super(bindingComponent, root, 3, (RecyclerView) bindings[5]);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.input = (AppCompatEditText) bindings[3];
    this.input.setTag(null);
    this.progress = (MaterialProgressBar) bindings[4];
    this.progress.setTag(null);
    this.list.setTag(null);
    setRootTag(root);
    // The first pass, requested by invalidateAll below, attaches this listener to the image.
    mboundView01 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  private boolean onChangeViewModel(CountrySearchViewModel ViewModel, int fieldId) {
    // A whole-model change marks 0x2, which refreshes title, query and loading. A query-only
    // notification marks 0x8 and refreshes just the input.
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    if (fieldId == BindingIds.query) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
    // Any change of the loading LiveData marks 0x4, which the 0x16 mask picks up.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(LiveData Title, int fieldId) {
    // Any change of the title LiveData marks 0x1, which the 0x13 mask picks up.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the only bit that installs the click listener and text watcher, so they are
      // attached on the pass after construction or after a later invalidateAll.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((LiveData) object, fieldId);
        case 1 :
            return onChangeViewModel((CountrySearchViewModel) object, fieldId);
        case 2 :
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    CountrySearchViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.refresh();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((CountrySearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CountrySearchViewModel ViewModel) {
    // Slot 1 now listens to the new model, and notifications from the old one stop reaching this
    // binding.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CountrySearchViewModel viewModel = this.viewModel;
    java.lang.String titleValue = null;
    java.lang.String viewModelQuery = null;
    int viewModelLoadingValueVint = 0;
    int viewModelLoadingValueVintVISIBLEVGONE = 0;
    // 0x1f covers all five bits; with none set, nothing is read from the model.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x13 covers title, model and invalidate-all. The title LiveData is fetched again and
      // re-registered in slot 0, so a new model's title replaces the old one's.
      if ((dirtyFlags & 0x13L) != 0) {
        LiveData viewModelTitle = null;
        if (viewModel != null) {
          viewModelTitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(0, viewModelTitle);
        if (viewModelTitle != null) {
          titleValue = (java.lang.String) viewModelTitle.getValue();
        }
      }
      // 0x1a covers model, query and invalidate-all.
      if ((dirtyFlags & 0x1aL) != 0 && viewModel != null) {
        viewModelQuery = viewModel.getQuery();
      }
      // 0x16 covers model, loading and invalidate-all; the loading LiveData is re-registered in
      // slot 2.
      long loadingFlags = dirtyFlags & 0x16L;
      if (loadingFlags != 0) {
        LiveData viewModelLoading = null;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoading2();
        }
        updateLiveDataRegistration(2, viewModelLoading);
        // safeUnbox turns a missing LiveData or a null value into false, so with no loading state
        // the list is shown.
        boolean uiState = safeUnbox(viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : null);
        if (loadingFlags != 0) {
          if (uiState) {
            dirtyFlags |= 0x140L;
          }
          else {
            dirtyFlags |= 0xa0L;
          }
        }
        // Example: loading true gives progress VISIBLE and list GONE; false gives progress GONE
        // and list VISIBLE.
        viewModelLoadingValueVintVISIBLEVGONE = (uiState) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        viewModelLoadingValueVint = (uiState) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      }
    }
    // Listeners are attached only on invalidate-all passes, not on ordinary model changes.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingsKt.setClickListener(this.mboundView1, mboundView01);
      TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textWatcher);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, titleValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // After typing, textWatcher sets the query. If the model then notifies BindingIds.query,
      // this line writes the same text back, and TextViewBindingAdapter.setText leaves the view
      // unchanged when the text already matches.
      TextViewBindingAdapter.setText(this.input, viewModelQuery);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      this.progress.setVisibility(viewModelLoadingValueVint);
      this.list.setVisibility(viewModelLoadingValueVintVISIBLEVGONE);
    }
  }
}
