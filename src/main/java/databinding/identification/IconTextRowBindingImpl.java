/*
 * Binds the icon-text row, with the root at slot 0, the container RelativeLayout at slot 1, and
 * the icon and label at slots 2 and 3. setImageModel registers the model as an observable under
 * local field 0 and marks bit 0x1, and any whole-object change from the model marks the same bit.
 * executeBindings then reads getSubmitted from the model and passes its negation, together with
 * the container, to ViewBindingsKt.setVisible. The icon and label are only exposed, never written
 * here.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;
import ids.ViewIds;
import zalnotro.ZalnoTroViewModel;
import app.common.visibility.ViewBindingsKt;

public class IconTextRowBindingImpl extends IconTextRowBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.icon, 2);
    sViewsWithIds.put(ViewIds.label, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags  = -1L;

  public IconTextRowBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root, the container found through its tag, and the icon and label found
    // through the IDs in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IconTextRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setImageModel((ZalnoTroViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImageModel(@Nullable ZalnoTroViewModel imageModel) {
    // Registering before storing moves the change listener from the old model to the new one, so
    // later notifications from the old model no longer mark this binding dirty.
    updateRegistration(0, imageModel);
    this.imageModel = imageModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding learn that its viewModel variable changed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeImageModel((ZalnoTroViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeImageModel(ZalnoTroViewModel ImageModel, int fieldId) {
    // Only BR._all counts. A change reported for a single property ID returns false and leaves the
    // flags as they are, so the container is recomputed only on whole-object notifications.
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
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // !viewModel.isSubmitted
    boolean viewModelIsSubmittedNot = false;
    // viewModel.isSubmitted
    boolean viewModelIsSubmitted = false;
    // viewModel
    ZalnoTroViewModel viewModel = this.imageModel;

    // Bit 0x1 (model set or changed) or bit 0x2 (full refresh) triggers a recompute. A null model
    // leaves viewModelIsSubmitted false, so the flag passed to setVisible is true. With a model
    // whose getSubmitted returns true, the flag passed is false.
    if ((dirtyFlags & 0x3L) != 0) {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.isSubmitted
            viewModelIsSubmitted = viewModel.getSubmitted();
        }
        // !viewModel.isSubmitted
        viewModelIsSubmittedNot = !viewModelIsSubmitted;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingsKt.setVisible(this.container, viewModelIsSubmittedNot);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
  // end
}
