/*
 * Binds a placeholder container that includes five copies of the rooms loading layout and has no
 * bound values of its own. The five included bindings are registered as contained, then each
 * lifecycle step is forwarded to them in first-to-fifth order: invalidation, pending-work checks,
 * lifecycle owner and binding execution. dirtyFlags holds only this binding's own bit 1.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import hotel.LayoutIds;

public class PlaceHolderBinding extends BaseBinding {
    /**
     * Sized for six slots: the container and the five included bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds;
    private final PlaceHolderContainer container;
    private long dirtyFlags;
    private final LoadingRoomBinding fifthRoomLoading;
    private final LoadingRoomBinding firstRoomLoading;
    private final LoadingRoomBinding fourthRoomLoading;
    private final LoadingRoomBinding secondRoomLoading;
    private final LoadingRoomBinding thirdRoomLoading;

    static {
        // The view in slot 0 includes five copies of the same layout, whose bindings land in slots
        // 1 to 5.
        includes.setIncludes(0, new String[]{"view_hotel_rooms_loading", "view_hotel_rooms_loading", "view_hotel_rooms_loading", "view_hotel_rooms_loading", "view_hotel_rooms_loading"}, new int[]{1, 2, 3, 4, 5}, new int[]{LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading});
        // No extra views are looked up by id.
        viewsWithIds = null;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PlaceHolderBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // A full rebind here also calls invalidateAll() on each included binding, so all five are marked dirty
        // together.
        this.firstRoomLoading.invalidateAll();
        this.secondRoomLoading.invalidateAll();
        this.thirdRoomLoading.invalidateAll();
        this.fourthRoomLoading.invalidateAll();
        this.fifthRoomLoading.invalidateAll();
        // The children are marked before this request, so when executeBindings runs each child
        // already has pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flag is checked under the lock; the children are queried after it is released,
        // and the first child with pending work ends the search.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstRoomLoading.hasPendingBindings()) {
            return true;
        } else if (this.secondRoomLoading.hasPendingBindings()) {
            return true;
        } else if (this.thirdRoomLoading.hasPendingBindings()) {
            return true;
        } else if (this.fourthRoomLoading.hasPendingBindings()) {
            return true;
        } else if (this.fifthRoomLoading.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings observe with the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstRoomLoading.setLifecycleOwner(lifecycleOwner);
        this.secondRoomLoading.setLifecycleOwner(lifecycleOwner);
        this.thirdRoomLoading.setLifecycleOwner(lifecycleOwner);
        this.fourthRoomLoading.setLifecycleOwner(lifecycleOwner);
        this.fifthRoomLoading.setLifecycleOwner(lifecycleOwner);
    }

    private PlaceHolderBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0);
        // All bits are set until invalidateAll at the end of the constructor resets them to 1.
        this.dirtyFlags = -1;
        this.firstRoomLoading = (LoadingRoomBinding) _bindings[1];
        // Registering each child as contained routes its rebind requests through this binding, so
        // its updates run within this binding's pass.
        setContainedBinding(this.firstRoomLoading);
        this.container = (PlaceHolderContainer) _bindings[0];
        this.container.setTag(null);
        this.secondRoomLoading = (LoadingRoomBinding) _bindings[2];
        setContainedBinding(this.secondRoomLoading);
        this.thirdRoomLoading = (LoadingRoomBinding) _bindings[3];
        setContainedBinding(this.thirdRoomLoading);
        this.fourthRoomLoading = (LoadingRoomBinding) _bindings[4];
        setContainedBinding(this.fourthRoomLoading);
        this.fifthRoomLoading = (LoadingRoomBinding) _bindings[5];
        setContainedBinding(this.fifthRoomLoading);
        setRootTag(_root);
        // Called last because invalidateAll touches all five child fields, which must be assigned
        // first.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only this binding's own bit is cleared here. Each included binding is then passed to
            // ViewDataBinding.v in declaration order.
            this.dirtyFlags = 0;
        }
        // Children run after the own flag is cleared, so their views update inside this binding's
        // pass.
        ViewDataBinding.executeBindingsOn(this.firstRoomLoading);
        ViewDataBinding.executeBindingsOn(this.secondRoomLoading);
        ViewDataBinding.executeBindingsOn(this.thirdRoomLoading);
        ViewDataBinding.executeBindingsOn(this.fourthRoomLoading);
        ViewDataBinding.executeBindingsOn(this.fifthRoomLoading);
    }
}
