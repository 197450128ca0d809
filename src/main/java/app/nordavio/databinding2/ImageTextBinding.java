/*
 * Loads one image into an AppCompatImageView inside a RelativeLayout, using a title string held by
 * SingleTextBinding as the image source. The variable is registered under the imageTitle id, which
 * both setVariable and setTitle use. setTitle marks a dirty bit and requests a rebind, so
 * executeBindings then passes the title to loadImageWithCallback.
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

public class ImageTextBinding extends SingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both slots, the root and the image view, are found by binding tags, so no id table is
     * needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView;

    private long dirtyFlags = -1L;

    public ImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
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
            // Full-rebind bit; bit value 1 is the title.
            dirtyFlags = 2L;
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
        boolean variableSet = true;
        // The variable id is imageTitle, not title, so callers must set the value through that id.
        if (BindingIds.imageTitle == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Observers are notified under imageTitle, matching the id that setVariable accepts.
        notifyPropertyChanged(BindingIds.imageTitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        String Title = this.mTitle;
        // 0x3 is title plus full rebind: the constructor's pass (flags 2) loads the image even
        // with a null title, and later setTitle calls (flags 1) reload it.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.imageView, Title, null);
        }
    }

}
