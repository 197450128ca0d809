/*
 * Binds a subtitle to a text view and passes the title string to loadImageWithCallback to fill an
 * icon. Each setter stores its value, sets a dirty bit and asks for a rebind; executeBindings
 * clears the bits and updates only the affected view. The title is reached through the variable id
 * BR.imageUrl and announced under that id, not under a title id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.android.BR;

public class HeaderBindingImpl extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayoutCompat container;
    @NonNull
    private final AppCompatImageView icon;
    @NonNull
    private final AppCompatTextView subtitleView;
    // runtime
    private long mDirtyFlags = -1L;

    public HeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by index: 0 the container, 1 the icon, 2 the subtitle view. No id
        // lookup is needed because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: neither variable is an observable object, so onFieldChange has no
        // case to handle.
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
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
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.imageUrl == variableId) {
            // The title setter is reached only through BR.imageUrl; BR.title is not matched here
            // and returns false.
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitleString = subtitle;
        String titleString = title;
        // 0x6 is title or full refresh; the title string is passed as the image source with a null
        // callback.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.loadImageWithCallback(icon, titleString, null);
        }
        // 0x5 is subtitle or full refresh, so a title change alone leaves the subtitle text
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
        }
    }
}
