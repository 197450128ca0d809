/*
 * Binds an eight-view LinearLayoutCompat summary layout, a root plus seven sections, to a
 * MyTripsFlightDetailsViewModel. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the same lock that
 * hasPendingBindings reads. No view is set from the model, and onFieldChange observes no fields.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import flightdetails.MyTripsFlightDetailsViewModel;

public class ViewFlightTripSummaryBindingImpl extends HotelTripSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no view is reached by its id alone, so mapBindings finds all eight views
        // through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewFlightTripSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of eight views, indexed by the tag numbers that the casts
        // below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewFlightTripSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayoutCompat) bindings[2]
            , (LinearLayoutCompat) bindings[3]
            , (LinearLayoutCompat) bindings[4]
            , (LinearLayoutCompat) bindings[5]
            , (LinearLayoutCompat) bindings[6]
            , (LinearLayoutCompat) bindings[7]
            );
        // Index 0 is kept here as the root container, and indexes 1 to 7 went to the superclass
        // fields.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clearing the tags drops the markers that mapBindings used, so no view keeps a stale tag;
        // setRootTag then tags the root with this binding.
        this.rootLayout.setTag(null);
        this.roomSummaryLayout.setTag(null);
        this.facilitiesLayout.setTag(null);
        this.areaLayout.setTag(null);
        this.policiesLayout.setTag(null);
        this.purchaseSummaryLayout.setTag(null);
        this.pricesLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, separate from 0x1 for the view model, and
                // assigning it rather than OR-ing clears any other pending bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((MyTripsFlightDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyTripsFlightDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit, so invalidateAll followed by setViewModel
            // leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            // Copying and clearing under the lock means a change made during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTripsFlightDetailsViewModel mViewModel = this.mViewModel;
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
