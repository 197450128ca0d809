/*
 * Keeps a title text view in step with a String LiveData obtained from the bound SelbeVanViewModel
 * through getHotelTitleLiveData. The model is registered as local field 1 and the LiveData as
 * local field 0. A change from either sets bit 0x2 or 0x1 of dirtyFlags, and invalidateAll sets
 * 0x4. executeBindings re-reads and re-registers the LiveData when any bit is set, then passes its
 * current value to TextViewBindingAdapter.setText. The image, pager and list views are only looked
 * up and handed to the superclass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import hotel.BindingVariables;
import hotel.ViewIds;
import alnolix.SelbeVanViewModel;

/**
 * Binds the hotel detail layout to a SelbeVanViewModel. The only bound value is the title text,
 * which comes from the model's navigation LiveData.
 */
public class HotelDetailBinding extends ImagePagerBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS;
    static {
        SPARSE_VIEWS = new SparseIntArray();
        // Views without binding expressions are found by id and placed in slots 2 to 5. Slots 0
        // and 1 come from binding tags, which is why mapBindings is asked for six slots.
        SPARSE_VIEWS.put(ViewIds.imageView, 2);
        SPARSE_VIEWS.put(ViewIds.labelText, 3);
        SPARSE_VIEWS.put(ViewIds.viewPager, 4);
        SPARSE_VIEWS.put(ViewIds.recyclerView, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Bits: 0x1 is the title LiveData changed, 0x2 is the model set or changed and 0x4 is a full
     * invalidation. The constructor's invalidateAll replaces the -1 start with 0x4.
     */
    private long dirtyFlags = -1L;

    public HotelDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId){
            setViewModel((SelbeVanViewModel) variable);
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
            // Assigns 4 rather than ORing it in; the 0x7 mask in executeBindings still covers it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The indexes match the registration calls: 0 is the LiveData registered in
        // executeBindings, and 1 is the model registered in setViewModel.
        if(localFieldId == 0) {
            return onChangeNavigation(
                    (LiveData<String>)object,
                    fieldId);
        }else if(localFieldId == 1) {
            return onChangeViewModel(
                    (SelbeVanViewModel)object,
                    fieldId);
        }else{
            return false;
        }
    }

    private boolean onChangeViewModel(SelbeVanViewModel viewModel, int localFieldId) {
        if (BindingVariables.all == localFieldId) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigation(LiveData<String> viewModel, int localFieldId) {
        if (BindingVariables.all == localFieldId) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    public void setViewModel(SelbeVanViewModel viewModel) {
        // Index 1 keeps model callbacks apart from the LiveData at index 0; re-registering drops a
        // previous model's callbacks.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    private HotelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the model and its LiveData; each cast follows the slot
        // that mapBindings produced for that view.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
        this.root =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Tags are cleared on the root and the bound text view once mapping no longer needs them.
        this.titleText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelbeVanViewModel viewModel = this.viewModel;

        String viewModelNavigationLiveDataGet = null;
        LiveData<String> viewModelNavigationLiveData = null;

        // Any of the three bits re-reads the LiveData, because the title depends on both the model
        // and its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.navigationLiveData
                    viewModelNavigationLiveData = viewModel.getHotelTitleLiveData();
                }
            // Registering null when no model is set stops callbacks from a LiveData of an earlier
            // model.
            updateLiveDataRegistration(0, viewModelNavigationLiveData);


            if (viewModelNavigationLiveData != null) {
                    // read viewModel.navigationLiveData.getValue()
                    viewModelNavigationLiveDataGet = viewModelNavigationLiveData.getValue();
                }
            }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, or no value in the LiveData, viewModelNavigationLiveDataGet stays
            // null and setText receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNavigationLiveDataGet);
        }
        }
}
