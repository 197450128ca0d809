/*
 * Binds a layout whose root ConstraintLayout hosts a single ComposeView, which the private
 * constructor passes to ComposeViewBinding from index 1 of the mapBindings array. There are no
 * binding variables or observed fields. onFieldChange always returns false, and executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class ComposeLayoutBinding extends ComposeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // composeView has an id but no bound expressions, so it is recorded at index 1; index 0 is
        // the root layout.
        sparseIntArray.put(ViewIds.composeView, 1);
    }

    @NonNull
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    public ComposeLayoutBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for every variable id without storing anything, so any variable set on this
        // binding is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private ComposeLayoutBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view,
                                 @NonNull Object[] objArr) {
        // 0 reserves no observable field slots, which matches onFieldChange never handling a
        // field.
        super(dataBindingComponent, view, 0, (ComposeView) objArr[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[0];
        this.constraintLayout = constraintLayout2;
        constraintLayout2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
