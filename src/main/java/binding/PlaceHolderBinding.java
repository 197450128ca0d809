package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.p_2;
import androidx.databinding.p_2.i_2;
import androidx.lifecycle.s_2;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import hotel.LayoutIds;

/**
 * Holds five copies of view_hotel_rooms_loading and has no variables. Its only dirty bit is 1, the
 * full rebind.
 */
public class PlaceHolderBinding extends BaseBinding {
    /**
     * Sized 6 to cover slot 0, the container, plus the included slots 1 to 5.
     */
    private static final i_2 includes = new i_2(6);
    private static final SparseIntArray viewsWithIds;
    private final PlaceHolderContainer container;
    private long dirtyFlags;
    private final LoadingRoomBinding fifthRoomLoading;
    private final LoadingRoomBinding firstRoomLoading;
    private final LoadingRoomBinding fourthRoomLoading;
    private final LoadingRoomBinding secondRoomLoading;
    private final LoadingRoomBinding thirdRoomLoading;

    static {
        // All five includes hang under slot 0 and land in slots 1 to 5. The private constructor
        // casts those slots to LoadingRoomBinding.
        includes.a(0, new String[]{"view_hotel_rooms_loading", "view_hotel_rooms_loading", "view_hotel_rooms_loading", "view_hotel_rooms_loading", "view_hotel_rooms_loading"}, new int[]{1, 2, 3, 4, 5}, new int[]{LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading, LayoutIds.view_hotel_rooms_loading});
        viewsWithIds = null;
    }

    @Override
    public boolean c0(int i, Object obj) {
        // Any variable id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    protected boolean O(int i, Object obj, int i2) {
        return false;
    }

    public PlaceHolderBinding(f_2 _bindingComponent, View _root) {
        // Slot count 6 must match the includes table: 0 for the container, 1 to 5 for the loading
        // rows.
        this(_bindingComponent, _root, p_2.L(_bindingComponent, _root, 6, includes, viewsWithIds));
    }

    @Override
    public void H() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // A full rebind here also calls H() on each included binding, so all five are marked dirty
        // together.
        this.firstRoomLoading.H();
        this.secondRoomLoading.H();
        this.thirdRoomLoading.H();
        this.fourthRoomLoading.H();
        this.fifthRoomLoading.H();
        U();
    }

    @Override
    public boolean F() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or any of the five included ones is dirty. The first true result
        // skips the remaining checks.
        if (this.firstRoomLoading.F()) {
            return true;
        } else if (this.secondRoomLoading.F()) {
            return true;
        } else if (this.thirdRoomLoading.F()) {
            return true;
        } else if (this.fourthRoomLoading.F()) {
            return true;
        } else if (this.fifthRoomLoading.F()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void Z(s_2 lifecycleOwner) {
        super.Z(lifecycleOwner);
        this.firstRoomLoading.Z(lifecycleOwner);
        this.secondRoomLoading.Z(lifecycleOwner);
        this.thirdRoomLoading.Z(lifecycleOwner);
        this.fourthRoomLoading.Z(lifecycleOwner);
        this.fifthRoomLoading.Z(lifecycleOwner);
    }

    private PlaceHolderBinding(f_2 _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0);
        this.dirtyFlags = -1;
        this.firstRoomLoading = (LoadingRoomBinding) _bindings[1];
        Y(this.firstRoomLoading);
        this.container = (PlaceHolderContainer) _bindings[0];
        this.container.setTag(null);
        this.secondRoomLoading = (LoadingRoomBinding) _bindings[2];
        Y(this.secondRoomLoading);
        this.thirdRoomLoading = (LoadingRoomBinding) _bindings[3];
        Y(this.thirdRoomLoading);
        this.fourthRoomLoading = (LoadingRoomBinding) _bindings[4];
        Y(this.fourthRoomLoading);
        this.fifthRoomLoading = (LoadingRoomBinding) _bindings[5];
        Y(this.fifthRoomLoading);
        a0(_root);
        H();
    }

    @Override
    protected void t() {
        synchronized (this) {
            // Only this binding's own bit is cleared here. Each included binding is then passed to
            // p_2.v in declaration order.
            this.dirtyFlags = 0;
        }
        p_2.v(this.firstRoomLoading);
        p_2.v(this.secondRoomLoading);
        p_2.v(this.thirdRoomLoading);
        p_2.v(this.fourthRoomLoading);
        p_2.v(this.fifthRoomLoading);
    }
}
