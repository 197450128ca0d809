/*
 * Concrete binding for the compose layout: it maps the inflated tree into two slots, the root
 * ConstraintLayout at 0 and the composeView found by id at 1, and hands slot 1 to the base class.
 * It declares no binding variables and observes no fields, so the dirty-flag cycle only tracks the
 * initial bind: the constructor marks it, and executeBindings clears it without touching any view.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import identification.ViewIds;

public class PassengerComposeBindingImpl extends PassengerComposeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slot 1 is filled by looking up ViewIds.composeView; slot 0 is the root, so the two-slot
        // array requested in the constructor covers both.
        VIEWS_WITH_IDS.put(ViewIds.composeView, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public PassengerComposeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private PassengerComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ComposeView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the initial-bind flag; assigning it replaces the all-ones starting value of
            // mDirtyFlags, and hasPendingBindings stays true until executeBindings zeroes it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Sets the binding variables depending on the field's resource id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
