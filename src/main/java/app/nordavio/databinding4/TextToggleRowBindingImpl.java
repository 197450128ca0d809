/*
 * Binds a label and an enabled flag to a row. The label goes to the text view, and the flag
 * chooses the row's background drawable and the text view's visibility. The setters record dirty
 * bits (1 for enabled, 2 for text) and request a rebind, while invalidateAll sets bit 4.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose
 * inputs changed.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.visibility.ViewBindingsKt;
import app.common.strings.DrawableIds;
import app.nordavio.android.BR;

public class TextToggleRowBindingImpl extends TextToggleRowBinding {

  private static final ViewDataBinding.IncludedLayouts sparseBindings =
      null;
  private static final SparseIntArray viewIdBindings = null;

  // views
  private final LinearLayout layout;

  private final AppCompatTextView textView;

  private long mDirtyFlags = -1L;
  public TextToggleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sparseBindings, viewIdBindings));
  }
  private TextToggleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.layout = (LinearLayout) bindings[0];
    this.layout.setTag(null);
    this.textView = (AppCompatTextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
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
        // Bit 4 lies inside both masks 5 and 6 used in executeBindings, so a full rebind sets the
        // text, the background and the visibility.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The variable ids checked and label feed setEnabled and setText respectively; any other id
    // returns false.
    if (BR.checked == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (BR.label == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }
  @Override
  public void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // The fields are read after the lock is released, so a setter running now may change them; its
    // own dirty bit then requests another pass.
    java.lang.Boolean enabledValue = enabled;
    java.lang.String textValue = text;
    boolean enabledValueSafeUnboxEnabled = false;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxEnabledLayoutGetContextGetDrawableToggleRowDrawableLower25ToggleRowDrawableLower05 = null;

    if((dirtyFlags & 5L) != 0) {
        // safeUnbox turns a null Boolean into false, so an unset flag takes the false drawable and
        // the false visibility.
        enabledValueSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabledValue);
        if((dirtyFlags & 5L) != 0) {
          if(enabledValueSafeUnboxEnabled) {
            dirtyFlags |= 16L;
          }
          else {
            dirtyFlags |= 8L;
          }
        }
        // The drawable is resolved from the layout's context on each such pass: true takes
        // drawableLower05 and false takes drawableLower25.
        androidxDatabindingViewDataBindingSafeUnboxEnabledLayoutGetContextGetDrawableToggleRowDrawableLower25ToggleRowDrawableLower05 = androidx.appcompat.content.res.AppCompatResources.getDrawable(layout.getContext(), enabledValueSafeUnboxEnabled ? DrawableIds.drawableLower05 : DrawableIds.drawableLower25);
    }
    // batch finished
    if ((dirtyFlags & 6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textValue);
    }
    if ((dirtyFlags & 5L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout, androidxDatabindingViewDataBindingSafeUnboxEnabledLayoutGetContextGetDrawableToggleRowDrawableLower25ToggleRowDrawableLower05);
        // The text view's visibility follows the same unboxed flag as the background.
        ViewBindingsKt.setVisible(this.textView, enabledValueSafeUnboxEnabled);
    }
  }
  /* flag mapping
      flag 0 (0x1L): enabled
      flag 1 (0x2L): text
      flag 2 (0x4L): null
      flag 3 (0x8L): safeUnbox(enabled) is false
      flag 4 (0x10L): safeUnbox(enabled) is true
    flag mapping end*/
}
