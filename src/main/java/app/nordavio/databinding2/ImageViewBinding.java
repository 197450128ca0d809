/*
 * Binds one string, imageUrl, to a ShapeableImageView by passing it to
 * ViewBindingsKt.loadImageWithCallback with a null callback. It is built from an array of root
 * views: roots[0] becomes the binding root, and setRootTag tags each of them. setImageUrl sets bit
 * 0x1 and invalidateAll sets 0x2, and executeBindings reloads the image when either bit is set.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.nordavio.android.BR;
import app.common.visibility.ViewBindingsKt;

public class ImageViewBinding extends ImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * All ones at first, so a binding is pending before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ImageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // One slot, holding the image view itself at index 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }

    private ImageViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
              , (ShapeableImageView) bindings[ 0]
        );
        this.imageView.setTag(null);
        // Tags every view in roots with this binding, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and sits next to the imageUrl bit 0x1.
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
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Read after the flags are cleared, so it is the latest value set before this pass.
        java.lang.String imageUrl = mImageUrl;

        if ((dirtyFlags & 0x3L) != 0) {

                // Mask 0x3 covers both bits. A null url is passed to the loader unchanged, as is
                // the null callback.
                ViewBindingsKt.loadImageWithCallback(imageView, imageUrl, null);
        }
    }
}
