/*
 * Binds a text and an enabled flag to a row with a text view and an icon. The text goes to the
 * text view, and the flag chooses the row background and the icon's visibility. Here text uses
 * dirty bit 1 and enabled uses bit 2, the reverse of TextToggleRowBindingImpl, and invalidateAll
 * sets bit 4. executeBindings tests mask 5 for the text and mask 6 for the views driven by the
 * flag. The constructor ends with invalidateAll, so the first pass binds every view before any
 * setter runs.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.visibility.ViewBindingsKt;
import app.common.strings.DrawableIds;
import app.nordavio.android.BR;

public class ToggleRowBindingImpl extends ToggleRowBinding {

  private static final ViewDataBinding.IncludedLayouts sparseBindings =
      null;
  private static final SparseIntArray viewIdBindings = null;

  // views
  private final LinearLayout layout;

  private final AppCompatTextView textView;

  private final AppCompatImageView iconView;

  private long mDirtyFlags = -1L;
  public ToggleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots, in this order: the LinearLayout root, the text view and the icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sparseBindings, viewIdBindings));
  }
  private ToggleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.layout = (LinearLayout) bindings[0];
    this.layout.setTag(null);
    this.textView = (AppCompatTextView) bindings[1];
    this.textView.setTag(null);
    this.iconView = (AppCompatImageView) bindings[2];
    this.iconView.setTag(null);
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
        // Bit 4 falls inside both masks 5 and 6, forcing the text, the background and the icon
        // visibility to be bound again.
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
    // BR.text and BR.enabled route to their setters; other ids report false.
    if (BR.text == variableId) {
      setText((String) variable);
    }
    else if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      // For example, setEnabled(true) alone leaves the flags at 2, so 2 & 6 rebinds the background
      // and icon while 2 & 5 is 0 and skips the text.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.enabled);
    super.requestRebind();
  }
  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // Both fields are read once after the lock, and the whole pass uses these copies.
    java.lang.String textValue = text;
    java.lang.Boolean enabledValue = enabled;
    boolean enabledValueSafeUnboxEnabled = false;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxEnabledLayoutGetContextGetDrawableToggleRowDrawableLower25ToggleRowDrawableLower05 = null;

    if((dirtyFlags & 6L) != 0) {
        // A null enabled unboxes to false, choosing the false drawable and the false visibility
        // for the icon.
        enabledValueSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabledValue);
        if((dirtyFlags & 6L) != 0) {
          if(enabledValueSafeUnboxEnabled) {
            dirtyFlags |= 16L;
          }
          else {
            dirtyFlags |= 8L;
          }
        }
        // true selects drawableLower05 and false selects drawableLower25, resolved against the
        // layout's context.
        androidxDatabindingViewDataBindingSafeUnboxEnabledLayoutGetContextGetDrawableToggleRowDrawableLower25ToggleRowDrawableLower05 = androidx.appcompat.content.res.AppCompatResources.getDrawable(layout.getContext(), enabledValueSafeUnboxEnabled ? DrawableIds.drawableLower05 : DrawableIds.drawableLower25);
    }
    // batch finished
    if ((dirtyFlags & 5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textValue);
    }
    if ((dirtyFlags & 6L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout, androidxDatabindingViewDataBindingSafeUnboxEnabledLayoutGetContextGetDrawableToggleRowDrawableLower25ToggleRowDrawableLower05);
        ViewBindingsKt.setVisible(this.iconView, enabledValueSafeUnboxEnabled);
    }
  }
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): enabled
      flag 2 (0x4L): null
      flag 3 (0x8L): safeUnbox(enabled) is false
      flag 4 (0x10L): safeUnbox(enabled) is true
    flag mapping end*/
}
