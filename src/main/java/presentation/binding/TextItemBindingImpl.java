/*
 * Binds one string to a TextView inside a FrameLayout. setText stores the value, marks bit 0 and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and writes
 * the text when bit 0 or the full-rebind bit 1 is set. No ids are registered, so both views come
 * from the layout's binding tags: slot 0 is the root and slot 1 is the text view.
 */
package presentation.binding;

import constants.BindingVariables;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBindingImpl extends TextItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout container;

  private final AppCompatTextView textView;

  // bit 0: text, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots are reserved, since the text is a plain String held in a field.
    super(bindingComponent, root, 0
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.text == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and resetting under the lock means a setText that arrives mid-bind sets a fresh
        // bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String text = null;
    text = this.text;
    // Mask 0x3 covers both bits. After invalidateAll() the flags are 0x2 and the text is written
    // even when it is null; after setText they hold 0x1.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
