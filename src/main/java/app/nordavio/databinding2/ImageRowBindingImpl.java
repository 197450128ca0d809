/*
 * Implements the imageRow binding, which maps four views from the inflated tree and binds no data.
 * mapBindings finds the views using the id table from the static block, the constructor casts them
 * by index, and the root ConstraintLayout is kept privately. The dirty flag only records whether a
 * binding pass is still due: invalidateAll sets it and executeBindings clears it.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class ImageRowBindingImpl extends ImageRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 of the bindings array is the root. These entries put the right image at 1, the
        // left image at 2 and the airlines at 3, and the constructor casts by those indices. They
        // must stay in step with the count of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rowRightImage, 1);
        sViewsWithIds.put(ViewIds.rowLeftImage, 2);
        sViewsWithIds.put(ViewIds.rowContainer, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Only bit 0x1 is used, set by invalidateAll. The -1 start value is replaced in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ImageRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag, so hasPendingBindings reports true until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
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
        // No view is written here. Clearing the flag under the lock is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
