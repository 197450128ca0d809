/*
 * Concrete binding for a card whose title and subtitle texts act as buttons: the constructor maps
 * the views, creates two click callbacks and requests a full bind. executeBindings only attaches
 * those callbacks, and only on full invalidation; no text is bound from the view model. onClick
 * reads mViewModel at click time and calls onRetryClicked for the title or onDismissClicked for
 * the subtitle, so replacing the view model needs no view update.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.hotel_common.presentation.ui.viewmodel.ExpirationDialogViewModel;
import app.common.observable.DebouncedClickListener;
import app.trie.CallbackListener;

import com.google.android.material.card.MaterialCardView;

import app.nordavio.android.BR;
import resources.ViewIds;

@SuppressLint({
    "UnknownNullness",
    "deprecation"
})
public class CardImageTextBinding extends BaseImageTextBinding implements CallbackListener.ClickHandler {
  // There are no included layouts. Title and subtitle (slots 1 and 2) are found by their binding
  // tags, while the icon, secondary and primary texts fill slots 3 to 5 by id.
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.icon, 3);
    sViewsWithIds.put(ViewIds.secondaryText, 4);
    sViewsWithIds.put(ViewIds.primaryText, 5);
  }

  @NonNull
  private final MaterialCardView cardView;

  private final DebouncedClickListener callback1;

  private final DebouncedClickListener callback2;

  // Bits: 0x1 means the view model changed, 0x2 a full invalidation.
  private long mDirtyFlags = -1L;

  public CardImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CardImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: id 0 is the view model, matching onFieldChange.
    super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Callback ids 1 and 2 select the branch taken in onClick.
    this.callback1 = new CallbackListener(this, 1);
    this.callback2 = new CallbackListener(this, 2);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((app.nordavio.hotel_common.presentation.ui.viewmodel.ExpirationDialogViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModel(ExpirationDialogViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the full-invalidation bit matters here. A view-model change sets 0x1, and 0x1 & 0x2 is
    // zero, so nothing is rebound for it.
    if ((dirtyFlags & 0x2L) != 0) {
      app.common.visibility.ViewBindingsKt.setClickListener(this.titleText, callback1);
      app.common.visibility.ViewBindingsKt.setClickListener(this.subtitleText, callback2);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((app.nordavio.hotel_common.presentation.ui.viewmodel.ExpirationDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ExpirationDialogViewModel viewModel) {
    // Registers the new model under local field 0 so its changes reach onChangeViewModel.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int callbackId, View callbackArg) {
    // Id 1 is wired to the title text and id 2 to the subtitle text; with a null view model either
    // click is a no-op.
    switch(callbackId) {
      case 1: {
        ExpirationDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onRetryClicked();
        }
      }
      break;
      case 2: {
        ExpirationDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onDismissClicked();
        }
      }
      break;
    }
  }
}
