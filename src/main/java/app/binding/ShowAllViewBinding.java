/*
 * Binds the show-all row layout, which declares no variables. It only finds the root and the
 * showAllContainer view so that other code can reach the container, and its binding pass just
 * clears the dirty mask. QuaroVelViewBinding includes it as a child, and that parent's
 * invalidateAll, hasPendingBindings and executeBindings calls reach this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.R;

public class ShowAllViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // showAllContainer takes slot 1 and the root takes slot 0, which is why mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.showAllContainer, 1);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final LinearLayoutCompat showAllContainer;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ShowAllViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShowAllViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Only the root's tag is cleared. showAllContainer is found by its id, so its tag is left
        // as it was.
        this.rootLayout.setTag(null);
        this.showAllContainer = (LinearLayoutCompat) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so a rebind here just marks a pass as
                // pending.
                mDirtyFlags = 0x1L;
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
        // With no declared variables, every id is refused.
        variableSet = false;
            return variableSet;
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
            // There is nothing to write. Zeroing the mask is all the pass does, and it makes
            // hasPendingBindings return false afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
