/*
 * Binds a layout whose root FrameLayout holds a single ComposeView and which has no binding
 * variables. The constructor finds both views through mapBindings, then invalidateAll marks the
 * binding dirty. executeBindings only clears that flag, so it updates no views, and setVariable
 * keeps none of the values it is given.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Ids;

public class ComposeFrameBindingImpl extends ComposeFrameBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        // The ComposeView is found by its id and stored at index 1 of the bindings array; index 0
        // is the root frame.
        sparseArray.put(Ids.frameCompose, 1);
    }

    public ComposeFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private ComposeFrameBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 0,
               (ComposeView) bindings[1]);
        // -1 sets every flag bit until invalidateAll at the end of the constructor replaces it
        // with 1.
        this.mDirtyFlags = -1;
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root frame; setRootTag then lets the
        // library map the root view back to this binding.
        this.rootFrame.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing no value.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
