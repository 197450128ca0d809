/*
 * Binding for the loading list layout: a PlaceHolderContainer root that includes the item
 * placeholder layout six times. It binds no variables of its own. Instead it wraps the six
 * included PlaceHolderBinding children and forwards invalidation, the lifecycle owner, pending
 * checks and execution to them, so the parent and children move through each binding pass
 * together.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import analytics.flight.R;

public class PlaceHolderListBindingImpl extends FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at index 0 and one slot per included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Registers the six includes under parent slot 0, placing each inflated child binding at
        // slots 1 to 6 with the same item layout.
        sIncludes.setIncludes(0, new String[] {"flight_search_result_item_place_holder", "flight_search_result_item_place_holder", "flight_search_result_item_place_holder", "flight_search_result_item_place_holder", "flight_search_result_item_place_holder", "flight_search_result_item_place_holder"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.flight_search_result_item_place_holder,
                R.layout.flight_search_result_item_place_holder,
                R.layout.flight_search_result_item_place_holder,
                R.layout.flight_search_result_item_place_holder,
                R.layout.flight_search_result_item_place_holder,
                R.layout.flight_search_result_item_place_holder});
        // No plain id'd views are mapped; only the root and the includes get slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final app.nordavio.common.presentation.widget.PlaceHolderContainer mboundView0;
    private final PlaceHolderBinding mContaineritemFour;
    private final PlaceHolderBinding mContaineritemOne;
    private final PlaceHolderBinding mContaineritemSix;
    private final PlaceHolderBinding mContaineritemThree;
    private final PlaceHolderBinding mContaineritemTwo;
    private final PlaceHolderBinding mContaineritemFive;

    public PlaceHolderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes set, mapBindings returns the six child bindings themselves in slots 1 to
        // 6, not their views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlaceHolderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Field names follow slot numbers, so bindings[4] goes to Four and so on;
        // setContainedBinding links each child to this binding so that its rebind requests go
        // through the parent.
        this.mContaineritemFour = (PlaceHolderBinding) bindings[4];
        setContainedBinding(this.mContaineritemFour);
        this.mContaineritemOne = (PlaceHolderBinding) bindings[1];
        setContainedBinding(this.mContaineritemOne);
        this.mContaineritemSix = (PlaceHolderBinding) bindings[6];
        setContainedBinding(this.mContaineritemSix);
        this.mContaineritemThree = (PlaceHolderBinding) bindings[3];
        setContainedBinding(this.mContaineritemThree);
        this.mContaineritemTwo = (PlaceHolderBinding) bindings[2];
        setContainedBinding(this.mContaineritemTwo);
        this.mContaineritemFive = (PlaceHolderBinding) bindings[5];
        setContainedBinding(this.mContaineritemFive);
        this.mboundView0 = (app.nordavio.common.presentation.widget.PlaceHolderContainer) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all six children are assigned, because invalidateAll calls into each of them.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flag first, then the children One to Six; the first with pending work
        // ends the check with true.
        if (mContaineritemOne.hasPendingBindings()) {
            return true;
        }
        if (mContaineritemTwo.hasPendingBindings()) {
            return true;
        }
        if (mContaineritemThree.hasPendingBindings()) {
            return true;
        }
        if (mContaineritemFour.hasPendingBindings()) {
            return true;
        }
        if (mContaineritemFive.hasPendingBindings()) {
            return true;
        }
        if (mContaineritemSix.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Each child's invalidateAll marks it dirty, and its rebind request is routed to this
        // containing parent; the requestRebind that follows schedules this binding's pass, which
        // executes the children.
        mContaineritemFour.invalidateAll();
        mContaineritemOne.invalidateAll();
        mContaineritemSix.invalidateAll();
        mContaineritemThree.invalidateAll();
        mContaineritemTwo.invalidateAll();
        mContaineritemFive.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so all seven bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mContaineritemFour.setLifecycleOwner(lifecycleOwner);
        mContaineritemOne.setLifecycleOwner(lifecycleOwner);
        mContaineritemSix.setLifecycleOwner(lifecycleOwner);
        mContaineritemThree.setLifecycleOwner(lifecycleOwner);
        mContaineritemTwo.setLifecycleOwner(lifecycleOwner);
        mContaineritemFive.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although this binding stores no variables.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes are never handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own flag is cleared before the children run; executeBindingsOn then performs
            // each child's pending bindings inside this same pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mContaineritemFour);
        ViewDataBinding.executeBindingsOn(mContaineritemOne);
        ViewDataBinding.executeBindingsOn(mContaineritemSix);
        ViewDataBinding.executeBindingsOn(mContaineritemThree);
        ViewDataBinding.executeBindingsOn(mContaineritemTwo);
        ViewDataBinding.executeBindingsOn(mContaineritemFive);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
