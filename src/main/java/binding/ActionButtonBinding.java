/*
 * Data-binding class for a LinearLayoutCompat root whose visibility follows a Boolean LiveData
 * taken from the bound SelbeVanViewModel. setModel registers the model as local field 0 and marks
 * bit 0x1. executeBindings then reads getPaxLoadingState, registers that LiveData as local field 1
 * and passes its unboxed value to ViewBindingsKt.setVisible. Change callbacks from either source
 * arrive through onFieldChange, which sets bit 0x1 or 0x2 of dirtyFlags and returns true so a
 * rebind follows.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.visibility.ViewBindingsKt;
import hotel.BindingVariables;
import alnolix.SelbeVanViewModel;
import app.binding.PlaceholderBinding;

public class ActionButtonBinding extends ActionBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = null;

    @Nullable
    private final PlaceHolderBinding2 placeholderBinding2;
    @Nullable
    private final PlaceholderBinding placeholderBinding;
    private final androidx.appcompat.widget.LinearLayoutCompat root;

    /**
     * Bits: 0x1 is the model set or changed, 0x2 is the loading LiveData changed and 0x4 is a full
     * invalidation. The -1 start is replaced by invalidateAll in the constructor, so the first
     * pass runs with only 0x4 set.
     */
    private long dirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: slot 0 is the root, and slots 1 and 2 are the two
        // placeholder views handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; returning false for any other id tells the caller the
        // variable is not part of this layout.
        if (BindingVariables.viewModel == variableId){
            setModel((SelbeVanViewModel) variable);
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so after a full invalidation only 0x4 is set, which the 0x7
            // mask in executeBindings still catches.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel and 1 the LiveData registered in
        // executeBindings.
        if(localFieldId == 0) {
            return onChangeViewModel(
                    (SelbeVanViewModel)object,
                    fieldId);
        }else if(localFieldId == 1) {
            return onChangePaxLoadingState(
                    (androidx.lifecycle.MutableLiveData<Boolean>)object,
                    fieldId);
        }else{
            return false;
        }
    }

    private boolean onChangeViewModel(SelbeVanViewModel viewModel, int localFieldId) {
        // Only the all id marks the model dirty; any other field id returns false and schedules
        // nothing.
        if (BindingVariables.all == localFieldId) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaxLoadingState(androidx.lifecycle.MutableLiveData<Boolean> viewModel, int localFieldId) {
        if (BindingVariables.all == localFieldId) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setModel(@Nullable SelbeVanViewModel model) {
        // Registering at index 0 replaces an earlier model's registration, so callbacks from a
        // previous model stop reaching onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    // Each placeholder binding is built only when mapBindings found its view; otherwise the field
    // stays null.
    this.placeholderBinding2 = bindings[1] != null ? PlaceHolderBinding2.bind((android.view.View) bindings[1]) : null;
    this.root =  (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.root.setTag(null);
    this.placeholderBinding = bindings[2] != null ? PlaceholderBinding.bind((android.view.View) bindings[2]) : null;
    setRootTag(root);
    // Sets 0x4 and requests the first rebind, so visibility is applied even before any model is
    // set.
    this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change signalled while the views
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelbeVanViewModel viewModel = this.model;

        LiveData<Boolean> paxLoadingState = null;
        boolean paxLoadingStateGet = false;

        // Every dirty bit leads to the same work, so a model change, a LiveData change or a full
        // invalidation all re-read the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.paxLoadingState
                    paxLoadingState = viewModel.getPaxLoadingState();
                }
            // Called even with null, which drops the registration of a previous model's LiveData.
            updateLiveDataRegistration(1, paxLoadingState);


                // safeUnbox turns a null LiveData or a null value into false; for example, with no
                // model set, setVisible receives false.
                paxLoadingStateGet = ViewDataBinding.safeUnbox(paxLoadingState != null ? paxLoadingState.getValue() : null);
            }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingsKt.setVisible(this.root, paxLoadingStateGet);
        }
        }
}
