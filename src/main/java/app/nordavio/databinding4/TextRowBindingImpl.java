/*
 * Binds a String to the single text view of the text_row layout, prefixed with ": ". setText, or
 * setVariable with BR.value, stores the string and sets dirty bit 1. invalidateAll, called from
 * the constructor, sets bit 2. executeBindings clears the flags under the lock and rewrites the
 * text when either bit is set.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;

public class TextRowBindingImpl extends TextRowBinding {

  private static final ViewDataBinding.IncludedLayouts sparseBindings =
      null;
  private static final SparseIntArray viewIdBindings = null;

  // views
  private final LinearLayout layout;

  private final AppCompatTextView textView;

  private long mDirtyFlags = -1L;
  public TextRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: slot 0 is the LinearLayout root and slot 1 is the text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sparseBindings, viewIdBindings));
  }
  private TextRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The only variable is a plain String with no observable fields, so nothing is registered to
    // watch.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows this layout has no such variable.
    if (BR.value == variableId) {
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
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.value);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // Read once, outside the lock; string concatenation turns a null text into ": null", and
    // "Paris" into ": Paris".
    java.lang.String textValue = text;
    java.lang.String resultsTextKotlinStringPlus = null;

    // Mask 3 covers both bits, so a new binding with no text set yet still shows ": null".
    if((dirtyFlags & 3L) != 0) {
        // read ": " + text
        resultsTextKotlinStringPlus = (": " + textValue);


        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, resultsTextKotlinStringPlus);
    }
  }
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
    flag mapping end*/
}
