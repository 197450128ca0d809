/*
 * Concrete binding for a card layout that holds a RecyclerView, with no variables or observed
 * data. Construction maps the MaterialCardView root into slot 0 and the RecyclerView, found by id,
 * into slot 1. It then clears the root's tag and schedules one rebind, which only resets the dirty
 * flag.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import res.ViewIds;

public class CardListBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.recyclerView, 1);
    }
    // views
    private final MaterialCardView cardView;

    /**
     * Starts at -1, so the binding counts as pending until the first executeBindings;
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CardListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value, since this binding declares no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
