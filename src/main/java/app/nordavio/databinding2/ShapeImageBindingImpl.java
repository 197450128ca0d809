/*
 * Binds two plain strings onto an image and a text view. setTitle and setSubtitle each store a
 * value, mark their own dirty bit and request a rebind, and executeBindings then updates only the
 * view whose input changed. Neither value is observable, so no listener slots are used and
 * onFieldChange never marks anything.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.common.visibility.ViewBindingsKt;
import res.BindingIds;

public class ShapeImageBindingImpl extends ShapeImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout mboundView0;

  private final AppCompatTextView mboundView2;

  // dirty bits: 0x1 title, 0x2 subtitle, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  public ShapeImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the image at 1 and the subtitle text view at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShapeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ShapeableImageView) bindings[1]);
    this.image.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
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
      // 4 is the invalidate-all bit, and both masks in executeBindings include it.
      mDirtyFlags = 4;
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
    // The cast is unchecked, so a non-String value for either id throws ClassCastException.
    if (BindingIds.title == variableId) {
      setTitle((String) variable);
    }
    else if (BindingIds.subtitle == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.subtitle);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    java.lang.String subtitle = this.subtitle;
    // 0x5 covers title and invalidate-all. Example: after setSubtitle alone the flags are 0x2, and
    // 0x2 & 0x5 is 0, so the image is not reloaded.
    if ((dirtyFlags & 0x5L) != 0) {
      // The title string is passed as the image argument, with a null callback.
      ViewBindingsKt.loadImageWithCallback(this.image, title, null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Runs when bits 0x2 or 0x4 are set, so a title-only change leaves this text alone.
      TextViewBindingAdapter.setText(this.mboundView2, subtitle);
    }
  }
}
