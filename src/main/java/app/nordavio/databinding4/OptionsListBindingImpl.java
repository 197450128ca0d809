/*
 * Shows or hides a RecyclerView from the filter panel open state of a SortAndFiltersViewModel.
 * setOptionsModel() registers the model in slot 1, and executeBindings() fetches
 * getFilterPanelOpenState() and registers it in slot 0. A dirtyId report on either slot sets its
 * bit and leads to another pass.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import analytics.flight.BindingIds;
import app.passenger.viewmodel.SortAndFiltersViewModel;
import app.common.visibility.ViewBindingsKt;

/**
 * Binds the list visibility from SortAndFiltersViewModel to recyclerView. Each change sets a bit
 * in mDirtyFlags, and executeBindings() consumes and clears those bits in one pass.
 */
public class OptionsListBindingImpl extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views are mapped: mapBindings fills both slots from binding tags, with 0 for the
     * root and 1 for the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    // 0x1: list visibility LiveData, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public OptionsListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private OptionsListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for the LiveData and slot 1 for the view
        // model, matching the cases in onFieldChange().
        super(component, root, 2, (RecyclerView) bindings[1]);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);

        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside the 0x7 mask of executeBindings(), so the first pass runs even
            // with no model set and passes false to setVisible.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0:
                return onChangeOptionsLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeOptionsModel((SortAndFiltersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOptionsLiveData(MutableLiveData optionsLiveData, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionsModel(SortAndFiltersViewModel optionsModel, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.variableId == variableId) {
            setOptionsModel((SortAndFiltersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOptionsModel(SortAndFiltersViewModel optionsModel) {
        // Moves the slot 1 subscription to the new model, so only the current model's dirtyId
        // reports set bit 0x2.
        updateRegistration(1, optionsModel);
        this.mViewModel = optionsModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.variableId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortAndFiltersViewModel optionsModelVModel = mViewModel;
        boolean optionsModelListVisible = false;
        LiveData<Boolean> optionsModelListVisibleLiveData = null;
        Boolean optionsModelListVisibleValue = null;

        // 0x7 covers all three bits, so any pending change re-fetches the LiveData. A null model,
        // a null LiveData or a LiveData with no value yet unboxes to false.
        if ((dirtyFlags & 0x7L) != 0) {


                if (optionsModelVModel != null) {
                    optionsModelListVisibleLiveData = optionsModelVModel.getFilterPanelOpenState();
                }
                // Re-registering on each pass keeps slot 0 on the LiveData of the current model,
                // so the LiveData of a replaced model stops setting bit 0x1.
                updateLiveDataRegistration(0, optionsModelListVisibleLiveData);

                if (optionsModelListVisibleLiveData != null) {
                    optionsModelListVisibleValue = optionsModelListVisibleLiveData.getValue();
                }
                optionsModelListVisible = ViewDataBinding.safeUnbox(optionsModelListVisibleValue);
        }
        // Uses the same mask as the read above, so recyclerView is touched only in a pass that
        // recomputed its visibility.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingsKt.setVisible(this.recyclerView, optionsModelListVisible);
        }
    }
}
