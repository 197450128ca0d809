/*
 * Shows a single String title in a text view inside a frame, as the concrete TitleBinding for that
 * layout. setTitle stores the text in the inherited field and marks bit 0, and invalidateAll marks
 * bit 1. executeBindings copies the title into the text view whenever either bit is set. No
 * observable is watched, so the text changes only through setTitle or setVariable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.android.BR;

public class FrameTextBinding extends TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Both views are reached through binding tags, so neither an id map nor included layouts
        // are needed.
        viewsWithIds = null;
    }
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final AppCompatTextView textView;

    public FrameTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the frame, 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts,
                viewsWithIds));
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
            dirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnVal = true;
        // Any other id returns false, telling the caller the variable is not part of this layout;
        // a non-String value throws ClassCastException here.
        if (BR.title == variableId) {

            setTitle((String) variable);
        }  else {
            returnVal = false;
        }
        return returnVal;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1 << 0;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // 0x3 covers bit 0 and the full-rebind bit 1. For example, setTitle("Rome") sets bit 0,
        // and 0x1 & 0x3 is nonzero, so the text is pushed; a null title is passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
