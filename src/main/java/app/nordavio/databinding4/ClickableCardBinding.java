/*
 * Binds a clickable card layout to a PassengerViewModel so that a tap on its image calls postEvent
 * on that view model. The constructor maps four views, passes the frame layout and fragment
 * container to the base class, and calls invalidateAll. invalidateAll sets bit 2, which makes
 * executeBindings attach the click listener to the image. setPresenter registers the presenter as
 * observed field 0 and sets bit 1. onClick reads the presenter only when a tap arrives, so the
 * listener does not need rebinding when the presenter changes.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

import app.common.visibility.ViewBindingsKt;
import callback.BindingClickListener;
import app.common.observable.DebouncedClickListener;
import app.passenger.viewmodel.PassengerViewModel;
import app.nordavio.android.BR;
import resources.ViewIds;

public class ClickableCardBinding extends BaseFragmentContainerBinding implements BindingClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sparseBindings =
      null;

  /**
   * Maps view ids to slots in the bindings array: card_content goes to slot 2 (the FrameLayout
   * container) and col_content to slot 3 (the FragmentContainerView).
   */
  private static final SparseIntArray viewIdBindings = new SparseIntArray();

  static {
    viewIdBindings.put(ViewIds.card_content, 2);
    viewIdBindings.put(ViewIds.col_content, 3);
  }
  // views
  private final MaterialCardView card;

  private final AppCompatImageView image;

  // listeners
  private final DebouncedClickListener mClickListener;

  private long mDirtyFlags = -1L;
  public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array; slots 0 and 1 hold the card and the image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sparseBindings, viewIdBindings));
  }
  private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (FragmentContainerView) bindings[3]
      , (FrameLayout) bindings[2]
    );
    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);
    this.image = (AppCompatImageView) bindings[1];
    this.image.setTag(null);
    setRootTag(root);
    // listeners
    mClickListener = new BindingClickListener(this, 1);
    invalidateAll();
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
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPresenterChanged((PassengerViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onPresenterChanged(PassengerViewModel Presenter, int fieldId) {
    // only a change of the whole presenter marks it dirty
    if (fieldId == BR._all) {
      synchronized(this) {
        // Returning true tells the base class that a rebind is needed.
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  public void setPresenter(PassengerViewModel Presenter) {
    // Local field 0 matches the single case in onFieldChange, so property changes of this
    // presenter come back through onPresenterChanged.
    updateRegistration(0, Presenter);
    this.presenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter that runs during this pass
      // sets its bit again for the next pass.
      dirtyFlags = mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    if ((dirtyFlags & 2L) != 0) {
          ViewBindingsKt.setClickListener(this.image, mClickListener);
    }
  }

    @Override
  public final void onClick(int callbackArg, View callbackArg_0) {
    // Copied to a local so that the null check and the call use the same reference; with no
    // presenter set, the click is dropped.
    PassengerViewModel presenter = this.presenter;
     if (presenter != null) {
           presenter.postEvent();
      }
  }



  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      setPresenter((PassengerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
    flag mapping end*/
}
