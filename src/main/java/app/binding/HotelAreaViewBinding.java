/*
 * Binds the area section layout: a root LinearLayoutCompat that includes show_all_view, a
 * RecyclerView and a DefaultAppButton, all handed to AreaViewBinding. It has no variables of its
 * own. Its binding work is keeping the included show-all binding in step, forwarding invalidation,
 * pending checks, the lifecycle owner and each binding pass to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.nordavio.android.R;
import app.nordavio.common.presentation.widget.DefaultAppButton;

public class HotelAreaViewBinding extends AreaViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in slot 0 includes show_all_view into slot 1, and areasList and
        // moreButton are found by id into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"show_all_view"},
            new int[] {1},
            new int[] {R.layout.show_all_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.areasList, 2);
        sViewsWithIds.put(R.id.moreButton, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HotelAreaViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotelAreaViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShowAllViewBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (DefaultAppButton) bindings[3]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the included binding to this one, so a rebind the child asks for runs through this
        // binding.
        setContainedBinding(this.areasShowAll);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full refresh also rebinds the show-all
        // row.
        areasShowAll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If only the child is dirty, this still returns true, because its pending work counts
        // here.
        if (areasShowAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts no variable ids, so every call returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this
        // lifecycle.
        areasShowAll.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The own flags are cleared but have no views to update; only the child's pass does any
        // work.
        executeBindingsOn(areasShowAll);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
