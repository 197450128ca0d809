/*
 * Pushes a String title into the layout's single text view, which is also the root. setTitle and
 * invalidateAll record bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and writes the text only when one of them is set.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.android.BR;

/**
 * Binds the header title into the root text view. Flags: 0x1 title, 0x2 full rebind.
 */
public class FlightOriginDestinationHeaderItemBinding extends HeaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FlightOriginDestinationHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root text view, found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FlightOriginDestinationHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        // Drops the tag that mapBindings matched to find this view, once the view is captured.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so a title set while binding runs sets a fresh bit and gets
            // its own pass.
            mDirtyFlags = 0;
        }
        String title = mTitle;
        // Either bit triggers the write. After invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero, so the text is set even while the title is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
