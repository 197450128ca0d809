/*
 * Binds one subtitle string to a text view inside a ConstraintLayout root. setSubtitle stores the
 * value, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags and sets
 * the text when either the subtitle bit or the full-refresh bit 0x2 is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.android.BR;

public class SubtitleBindingImpl extends SubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final AppCompatTextView subtitleView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, so the
     * first pass always writes the text, even when the subtitle is null.
     */
    private long mDirtyFlags = -1L;

    public SubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped by index: 0 the root and 1 the subtitle view. With no id table,
        // both are found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[1];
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
            mDirtyFlags = 2;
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
        // Any other id returns false and leaves the binding unchanged.
        if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
        // The flags are cleared under the lock before subtitle is read, so a set that lands after
        // the copy raises the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitleString = subtitle;

        // 0x3 covers a subtitle change (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
        }
    }
}
