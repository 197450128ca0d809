/*
 * Binds two string variables to two ShapeableImageView views, passing each to
 * loadImageWithCallback: subtitle feeds the first view and title the second. Each setter sets its
 * own dirty bit, so executeBindings reloads only the image whose input changed, while
 * invalidateAll reloads both.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.visibility.ViewBindingsKt;
import resources.BindingIds;

public class TwoTextBindingImpl extends TwoTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mRoot;
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    private final com.google.android.material.imageview.ShapeableImageView mboundView2;
    /**
     * Bit 0x1 is subtitle, 0x2 is title and 0x4 is a full rebind. The -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the RelativeLayout root, and 1 and 2 are the two image
        // views. No view is exposed as a public field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The title is registered under BindingIds.primaryTitle, both here and in
        // notifyPropertyChanged in setTitle.
        if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BindingIds.primaryTitle == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.primaryTitle);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 4L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setter called mid-pass sets its bit
        // again and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Subtitle = mSubtitle;
        java.lang.String Title = mTitle;

        // Example: setTitle alone gives flags 2. 2 & 5 is 0, so the first image is kept, and 2 & 6
        // is non-zero, so the second reloads. After invalidateAll the flags are 4, which matches
        // both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.mboundView1, Subtitle, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.mboundView2, Title, null);
        }
    }
}
