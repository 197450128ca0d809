/*
 * Loads three images into ShapeableImageViews inside a RelativeLayout, taking the image sources
 * from the description, subtitle and title strings of TextItemBinding. Each setter ORs its own bit
 * into dirtyFlags, notifies its property and requests a rebind. executeBindings then reloads only
 * the images whose own bit or the full-rebind bit is set, so changing one string does not reload
 * the other two.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BindingIds;
import app.common.visibility.ViewBindingsKt;

public class ImageGridItemBinding extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed: all four slots (the root and three images) come from binding tags,
     * matching the count of 4 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView imageOne;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView imageTwo;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView imageThree;

    /**
     * Bits: 1 is description, 2 subtitle, 4 title and 8 a full rebind.
     */
    private long dirtyFlags = -1L;

    public ImageGridItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.imageOne = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.imageOne.setTag(null);
        this.imageTwo = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.imageTwo.setTag(null);
        this.imageThree = (com.google.android.material.imageview.ShapeableImageView) bindings[3];
        this.imageThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 8 alone is enough, since every mask in executeBindings includes bit 8.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unrecognised ids return false, so the caller learns the variable is not part of this
        // layout; a value of another type throws ClassCastException.
        if (BindingIds.description == variableId) {
            setDescription((String) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.description);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Fields are read once after the flags are taken, so a setter running now still leaves its
        // bit for a later pass.
        String Description = this.description;
        String Subtitle = this.subtitle;
        String Title = this.title;
        // 0x9 is description plus full rebind, so imageOne takes the description string as its
        // image source.
        if ((dirtyFlagsLocal & 0x9L) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.imageOne, Description, null);
        }
        // Example: after setSubtitle alone the flags are 2; 2 & 0x9 and 2 & 0xc are 0, while 2 &
        // 0xa is 2, so only imageTwo reloads.
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.imageTwo, Subtitle, null);
        }
        // 0xc is title plus full rebind; a null title is passed through unchanged.
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.imageThree, Title, null);
        }
    }

}
