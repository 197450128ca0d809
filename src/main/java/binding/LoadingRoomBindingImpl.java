package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.p_2;
import androidx.databinding.p_2.i_2;

import hotel.ViewIds;

/**
 * With no variables, bit 1 (full rebind) is the only dirty bit, and t() only clears it.
 */
public class LoadingRoomBindingImpl extends LoadingRoomBinding {
    private static final i_2 includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        viewsWithIds.put(ViewIds.rootLayout, 1);
        viewsWithIds.put(ViewIds.seventhRow, 2);
        viewsWithIds.put(ViewIds.fourthRow, 3);
        viewsWithIds.put(ViewIds.firstRow, 4);
        viewsWithIds.put(ViewIds.fifthRow, 5);
        viewsWithIds.put(ViewIds.sixthRow, 6);
        // Slots 7, 8 and 9 are found by the divider, detailView and priceView ids. They still
        // become thirdRow, secondRow and eighthRow.
        viewsWithIds.put(ViewIds.divider, 7);
        viewsWithIds.put(ViewIds.detailView, 8);
        viewsWithIds.put(ViewIds.priceView, 9);
        viewsWithIds.put(ViewIds.ninthRow, 10);
    }

    @Override
    protected boolean O(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean c0(int i, Object obj) {
        // Any id is reported as handled, and nothing is stored.
        return true;
    }

    public LoadingRoomBindingImpl(f_2 component, View root) {
        // 11 slots, 0 to 10. Slot 0 is the container, the only view whose tag is cleared.
        this(component, root, p_2.L(component, root, 11, includes, viewsWithIds));
    }

    private LoadingRoomBindingImpl(f_2 component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[4], (View) bindings[8], (View) bindings[7], (View) bindings[3], (View) bindings[5], (View) bindings[6], (View) bindings[2], (View) bindings[9], (View) bindings[10], (ConstraintLayout) bindings[1], (LinearLayoutCompat) bindings[0]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        a0(root);
        H();
    }

    @Override
    public void H() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        U();
    }

    @Override
    public boolean F() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void t() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
