/*
 * Binds an AppUpdateViewModel into the web-content screen. The view model's message LiveData fills
 * a subtitle, its update-downloaded state shows or hides the button, share image and subtitle
 * together, and button clicks call openStorePage. The LiveData is observed in slot 0 and the view
 * model in slot 1, and their events set dirty bits that executeBindings masks, so each pass
 * re-reads only what changed.
 */
package presentation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallbackHandler;
import app.di.modules.AppUpdateViewModel;

import resources.R;

public class WebContentBindingImpl extends WebContentBinding implements ClickCallbackHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Seven views come from this table into slots 4 to 10. The share image, subtitle and button
    // are not listed here; the constructor reads them from slots 1 to 3 and clears their tags.
    sViewsWithIds.put(R.id.webView, 4);
    sViewsWithIds.put(R.id.footerLayout, 5);
    sViewsWithIds.put(R.id.loadingAnimation, 6);
    sViewsWithIds.put(R.id.iconImage, 7);
    sViewsWithIds.put(R.id.headerLayout, 8);
    sViewsWithIds.put(R.id.closeImage, 9);
    sViewsWithIds.put(R.id.titleText, 10);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView subtitleView;

  // listeners
  private final app.common.observable.DebouncedClickListener clickListener;

  // dirty flag
  private  long dirtyFlags = -1L;

  public WebContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
  }
  private WebContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.webkit.WebView) bindings[4]
        );
    this.button.setTag(null);
    this.shareImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickCallbackHandler(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is part of every mask in executeBindings, so the pass after this re-reads the
        // message and download state and also attaches the click listener.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (resources.BindingVariables.viewModel == variableId) {
      setViewModel((AppUpdateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AppUpdateViewModel ViewModel) {
    // updateRegistration moves observation slot 1 to the new view model, so its property changes
    // reach onChangeViewModel; bit 0x2 then re-reads both the message and the download state.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(resources.BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModel((app.di.modules.AppUpdateViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * An all-properties change sets 0x2, the same bit as a new view model. A loadingState change
   * sets only 0x4, which refreshes visibility but not the message.
   */
  private boolean onChangeViewModel(app.di.modules.AppUpdateViewModel ViewModel, int fieldId) {
    if (fieldId == resources.BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == resources.BindingVariables.loadingState) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * A change to the observed LiveData sets bit 0x1, which passes only the 0xb mask, so it updates
   * the subtitle text and leaves visibility alone.
   */
  private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
    if (fieldId == resources.BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read once into a local, so a click with no view model set does
        // nothing.
        app.di.modules.AppUpdateViewModel viewModel = mViewModel;
        // viewModel != null
        if (viewModel != null) {
            viewModel.openStorePage();
        }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String message = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        app.di.modules.AppUpdateViewModel archViewModel = mViewModel;
        boolean archViewModelIsUpdateDownloaded = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb is 0x8, 0x2 and 0x1. Each of these re-fetches the LiveData and re-registers
            // slot 0 to it, so replacing the view model also moves the observation; a null view
            // model registers null.
            if ((dirtyFlags & 0xbL) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> archViewModelMessage = null;

                if (archViewModel != null) {
                    // read mutableMessage
                    archViewModelMessage = archViewModel.getMutableMessage();
                }
                updateLiveDataRegistration(0, archViewModelMessage);

                if (archViewModelMessage != null) {
                    // read mutableMessage.getValue()
                    message = archViewModelMessage.getValue();
                }
            }
            // Mask 0xe is 0x8, 0x4 and 0x2. For example, a loadingState change gives flags of 0x4:
            // 0x4 & 0xe re-reads isUpdateDownloaded, while 0x4 & 0xb leaves the text untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (archViewModel != null) {
                    // read viewModel.isUpdateDownloaded()
                    archViewModelIsUpdateDownloaded = archViewModel.isUpdateDownloaded();
                }
            }
        }

        if ((dirtyFlags & 0xEL) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(button, archViewModelIsUpdateDownloaded);
            app.common.visibility.ViewBindingsKt.setVisible(shareImage, archViewModelIsUpdateDownloaded);
            app.common.visibility.ViewBindingsKt.setVisible(subtitleView, archViewModelIsUpdateDownloaded);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            app.common.visibility.ViewBindingsKt.setClickListener(button, clickListener);
        }
    // The message is null when the view model or its LiveData is null, or when the LiveData holds
    // no value; the subtitle is then set to null.
    if ((dirtyFlags & 0xbL) != 0) {
      this.subtitleView.setText(message);
    }
  }
}
