package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.p_2;
import androidx.databinding.p_2.i_2;
import androidx.fragment.app.FragmentContainerView;

import hotel.BindingIds;
import hotel.ViewIds;

import alrivex.AppViewModel;

/**
 * Dirty bits: 1 when the view model reports a change to BindingIds.all, 2 for a full rebind.
 */
public class FragmentHostBindingImpl extends FragmentHostBinding {
    private static final i_2 includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(ViewIds.fragmentContainer, 1);
    }

    public FragmentHostBindingImpl(f_2 component, View root) {
        // 2 slots: 0 is the root layout, 1 the fragmentContainer found by id.
        this(component, root, p_2.L(component, root, 2, includes, viewsWithIds));
    }

    private FragmentHostBindingImpl(f_2 component, View root, Object[] bindings) {
        // Local field count 1. Field 0 is the view model, the only local field O accepts.
        super(component, root, 1, (FragmentContainerView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        a0(root);
        H();
    }

    // Marks the bindings dirty when the whole view model reports a change.
    private boolean onChangeViewModel(AppViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void H() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
    protected boolean O(int localFieldId, Object object, int fieldId) {
        // Changes from any other local field are ignored and reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((AppViewModel) object, fieldId);
    }

    @Override
    public boolean c0(int variableId, Object variable) {
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((AppViewModel) variable);
        return true;
    }

    public void setViewModel(AppViewModel viewModel) {
        // Only stores the reference. No dirty bit is set and nothing else is called.
        this.viewModel = viewModel;
    }

    @Override
    protected void t() {
        // t() reads neither viewModel nor the container, so it only resets the bits.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
