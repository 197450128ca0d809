/*
 * Concrete binding for a bottom sheet with an included toolbar and a description text: the
 * constructor maps the views, links the toolbar binding and requests a full bind. setUiModel and
 * onFieldChange set dirty bits and request a rebind. executeBindings reads the model's title and
 * Spanned description, pushes them to the toolbar and description text, then runs the toolbar's
 * own bindings. The variable id BR.viewModel is the one routed to setUiModel.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import beltetia.BelteTiaViewModel;

import app.nordavio.android.BR;
import resources.LayoutIds;
import resources.ViewIds;

@SuppressLint({
    "UnknownNullness",
    "deprecation"
})
public class SheetToolbarBinding extends BaseSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 card view, 1 content layout hosting the toolbar_view include in slot 3, 2
    // description text found by its tag, and 4 content view found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"toolbar_view"}, new int[] {3}, new int[] {LayoutIds.toolbar_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.contentView, 4);
  }

  @NonNull
  private final MaterialCardView cardView;

  @NonNull
  private final LinearLayoutCompat contentLayout;

  @NonNull
  private final AppCompatTextView descriptionText;

  // Bits: 0x1 means the toolbar changed, 0x2 the ui model changed, 0x4 a full invalidation.
  private long mDirtyFlags = -1L;

  public SheetToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SheetToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 and 1 are the toolbar and the ui model, matching onFieldChange.
    super(bindingComponent, root, 2, (TitleBaseBinding) bindings[3], (BottomSheetContentViewGroup) bindings[4]);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    this.descriptionText = (AppCompatTextView) bindings[2];
    this.descriptionText.setTag(null);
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
        return onChangeUiModel((beltetia.BelteTiaViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags with only the full-invalidation bit and invalidates the included toolbar
    // as well.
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

  private boolean onChangeUiModel(BelteTiaViewModel uiModel, int fieldId) {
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
    // Snapshot and clear under the lock, so bits set by another thread meanwhile wait for the next
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    beltetia.BelteTiaViewModel uiModel = mUiModel;
    java.lang.String title = null;
    java.lang.String uiModelTitle = null;
    android.text.Spanned uiModelDescription = null;

    // Both values are read only when the model changed or on full invalidation (mask 0x6). With a
    // null model both stay null, so the description is cleared and the toolbar title is set to
    // null.
    if ((dirtyFlags & 0x6L) != 0) {
      if (uiModel != null) {
        // read uiModel.title
        uiModelTitle = uiModel.getTitle();
        // read uiModel.description
        uiModelDescription = uiModel.getDescription();
      }


      title = uiModelTitle;
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The Spanned is passed as a CharSequence, so any styling in the description is kept.
      TextViewBindingAdapter.setText(this.descriptionText, uiModelDescription);
      this.toolbar.setTitle(title);
    }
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
    // Callers pass the model under BR.viewModel; any other id returns false, so the caller knows
    // it was not consumed.
    if (BR.viewModel == variableId) {
      setUiModel((beltetia.BelteTiaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUiModel(@Nullable BelteTiaViewModel uiModel) {
    // Observes the new model under local field 1 so its notifications reach onChangeUiModel.
    updateRegistration(1, uiModel);
    this.mUiModel = uiModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of this binding are notified under BR.viewModel, the same id that setVariable
    // accepts.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
}
