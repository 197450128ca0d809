/*
 * Binds a loading placeholder made of a PlaceHolderContainer root and five included child layouts,
 * each held as its own ViewFrameBinding. The static block registers the five includes under the
 * root, mapBindings fills a six-slot array, and the private constructor stores each child and
 * links it to this parent with setContainedBinding. Each lifecycle call then fans out over
 * children 1 to 5 in slot order: invalidateAll marks them dirty, hasPendingBindings asks them,
 * executeBindings runs them and setLifecycleOwner passes the owner down. There are no variables,
 * so the binding's own state is a single dirty flag.
 */
package lorrerio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import lorrerio.LayoutIds;

public class PlpCardLoadingBinding extends LorreRioLoadingBinding {

    /**
     * Six include slots, matching the count passed to mapBindings: the root at 0 and the five
     * includes at 1 to 5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;

    private final PlaceHolderContainer mboundView0;
    private final ViewFrameBinding mboundView1;
    private final ViewFrameBinding mboundView2;
    private final ViewFrameBinding mboundView3;
    private final ViewFrameBinding mboundView4;
    private final ViewFrameBinding mboundView5;

    private long mDirtyFlags = -1L;

    static {
        String[] includeLayoutIds = {"view_plp_card_loading", "view_plp_card_loading", "view_plp_card_loading", "view_plp_card_loading", "view_plp_card_loading"};
        int[] includeLayouts = {1, 2, 3, 4, 5};
        int[] viewPlpCardLoading = new int[]{
                LayoutIds.plpCardLoading, LayoutIds.plpCardLoading,
                LayoutIds.plpCardLoading, LayoutIds.plpCardLoading,
                LayoutIds.plpCardLoading};
        // Index 0 makes all five includes children of the root slot; the three arrays are
        // parallel, so position i pairs a layout name, a slot number and a layout id.
        sIncludes.setIncludes(0, includeLayoutIds, includeLayouts, viewPlpCardLoading);
    }

    public PlpCardLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlpCardLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mboundView1 = (ViewFrameBinding) bindings[1];
        // Links the child to this binding as its parent; the same call follows each of the other
        // four includes.
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (PlaceHolderContainer) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (ViewFrameBinding) bindings[2];
        setContainedBinding(this.mboundView2);

        this.mboundView3 = (ViewFrameBinding) bindings[3];
        setContainedBinding(this.mboundView3);

        this.mboundView4 = (ViewFrameBinding) bindings[4];
        setContainedBinding(this.mboundView4);

        this.mboundView5 = (ViewFrameBinding) bindings[5];
        setContainedBinding(this.mboundView5);

        setRootTag(root);
        // Runs last because invalidateAll dereferences all five child fields, which must already
        // be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        this.mboundView4.invalidateAll();
        this.mboundView5.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only once the binding's own flag is clear, and the first pending
        // child ends the search.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The binding's own flag is cleared before the children run; each child is then handed
            // to executeBindingsOn in slot order.
            this.mDirtyFlags = 0;
        }

        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView1);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView2);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView3);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView4);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView5);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the same owner to each include so that their bindings follow the same lifecycle
        // as this one.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
