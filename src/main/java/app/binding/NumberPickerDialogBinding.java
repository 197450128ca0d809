/*
 * Binds a bottom-sheet number picker to a HotelTravelersViewModel for choosing a child's age. The
 * view model's age options label the picker and its pending age selects the position. When a
 * scroll ends, the second value the picker reports goes to setPendingAge, and the button calls
 * confirmAgeSelection. The title text is bound both ways to the view model's children count
 * LiveData: executeBindings registers that LiveData as local field 0 and shows its value, while a
 * text watcher writes edits back into it. Dirty bit 0 is the LiveData, bit 1 the view model and
 * bit 2 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.nordavio.common.presentation.widget.CustomNumberPicker;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import callback.CallbackListener;
import callback.EndOfScrollCallback;
import app.nordavio.hotel_search.HotelTravelersViewModel;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import res.ViewIds;
import app.common.visibility.ViewBindingsKt;

import com.google.android.material.card.MaterialCardView;

public class NumberPickerDialogBinding extends NumberPickerSheetBinding implements EndOfScrollCallback.Listener, CallbackListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the sheet content is found by id, in slot 4; slots 0 to 3 are tagged views.
        viewsWithIds.put(ViewIds.sheetContent,4);
    }

    private long dirtyFlags = -1;

    /**
     * Routes end-of-scroll events to onEndOfScrollValue with id 1.
     */
    @Nullable
    private final CustomNumberPicker.OnEndOfScrollListener mboundView2endofscrollvalue1javaandroidviewviewCustomNumberPickerintComposable7Impl;
    @NonNull
    private final MaterialCardView cardView;
    /**
     * Routes button clicks to _internalCallbackOnClick with id 2.
     */
    @Nullable
    private final DebouncedClickListener mcallbackComposable1CallbackClick1;
    @NonNull
    private final DefaultAppButton mboundView3;
    /**
     * Text-watcher half of the two-way title binding; it is attached only on a full rebind.
     */
    @Nullable
    private InverseBindingListener mboundView1androidTextAttrChanged;
    public NumberPickerDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts,
                viewsWithIds));
    }

    private NumberPickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the children count LiveData and 1 is the view model.
        super(bindingComponent, root, 2
                , (app.nordavio.common.presentation.widget.CustomNumberPicker) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (app.nordavio.common.presentation.widget.BottomSheetContentViewGroup) bindings[4]
        );
        // Stores the current title text in the view model's children count LiveData; with no view
        // model, or a null LiveData, the edit is dropped.
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String titleText = TextViewBindingAdapter.getTextString(titleView);
                HotelTravelersViewModel travelersViewModelChildrenCount = viewModel;
                MutableLiveData travelersVMChildrenCountJavaLangObjectNull = null;
                if (travelersViewModelChildrenCount != null) {
                    travelersVMChildrenCountJavaLangObjectNull = travelersViewModelChildrenCount.getChildrenCountText();
                    if (travelersVMChildrenCountJavaLangObjectNull != null) {
                        travelersVMChildrenCountJavaLangObjectNull.setValue(titleText);
                    }
                }
            }
        };
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.mboundView3 = (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[3];
        this.mboundView3.setTag(null);
        this.picker.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView2endofscrollvalue1javaandroidviewviewCustomNumberPickerintComposable7Impl = new EndOfScrollCallback(this, 1);
        this.mcallbackComposable1CallbackClick1 = new CallbackListener(this, 2);
        // Runs after both callbacks exist, so the first full bind can attach them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is part of every mask executeBindings checks (0x7, 0x6, 0x4), so overwriting
            // pending bits loses no update.
            dirtyFlags = 1 << 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the LiveData registered in executeBindings; id 1 is the view model
                // registered in setViewModel.
                return onChildrenCountChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onViewModelChanged((HotelTravelersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChildrenCountChanged(MutableLiveData ChildrenCount, int fieldId) {
            switch (fieldId) {
                // A LiveData change arrives as BR._all and marks bit 0, which refreshes only the
                // title text.
                case BR._all:
                    synchronized (this) {
                                this.dirtyFlags |= 1 << 0;
                    }
                            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(HotelTravelersViewModel ViewModel, int fieldId) {
            switch (fieldId) {
                // Marks bit 1, which makes the next pass reread the age options, the pending age
                // and the title.
                case BR._all:
                    synchronized (this) {
                                this.dirtyFlags |= 1 << 1;
                    }
                            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int arg0, android.view.View arg1) {
        HotelTravelersViewModel pViewModel = viewModel;
        // pViewModel != null
        boolean pViewModelJavaLangObjectNull = false;



        // Ignores the click when no view model is set.
        pViewModelJavaLangObjectNull = (pViewModel) != (null);
        if (pViewModelJavaLangObjectNull) {



            pViewModel.confirmAgeSelection();
        }
    }

    /**
     * The first argument is the callback id and is not used; only the second value reaches the
     * view model.
     */
    @Override
    public final void onEndOfScrollValue(int arg0, int remoteArg0OldValue) {
        HotelTravelersViewModel pViewModel = viewModel;
        // pViewModel != null
        boolean pViewModelJavaLangObjectNull = false;



        pViewModelJavaLangObjectNull = (pViewModel) != (null);
        if (pViewModelJavaLangObjectNull) {



            pViewModel.setPendingAge(remoteArg0OldValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnVal = true;
        if (BR.viewModel == variableId) {

            setViewModel((HotelTravelersViewModel) variable);
        }  else {
            returnVal = false;
        }
        return returnVal;
    }

    public void setViewModel(@Nullable HotelTravelersViewModel viewModel) {
        // Watches the new view model as local field 1 before storing it, and passing null stops
        // observing.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1 << 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleText = null;
        LiveData childrenCount = null;
        HotelTravelersViewModel viewModel = this.viewModel;
        java.lang.String[] viewModelChildAgeOptions1 = null;
        int viewModelPendingAge = 0;

        // 0x7 is bits 0 to 2, so any pending change reaches the title.
        long dirtyFlagsandchildrenCountandviewModel = dirtyFlags & 0x7L;

        if (dirtyFlagsandchildrenCountandviewModel != 0) {
            // Options and pending age are read only for a view model change or a full rebind; on a
            // LiveData-only change they stay null and 0, and the block that applies them is
            // skipped by the same 0x6 mask.
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModel!= null) {
                        viewModelChildAgeOptions1 = viewModel.getChildAgeOptions();
                        viewModelPendingAge = viewModel.getPendingAge();
                    }}
            if(viewModel!= null) {
                childrenCount = viewModel.getChildrenCountText();
            }
            // Re-registering on each pass moves observation to the current LiveData, so replacing
            // the view model stops watching the old one; null unregisters.
            updateLiveDataRegistration(0, childrenCount);
            // A null LiveData or a null value leaves the title null.
            if((childrenCount!= null) && (childrenCount.getValue() != null)) {
                titleText = (java.lang.String) childrenCount.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                ViewBindingsKt.setClickListener(this.mboundView3, mcallbackComposable1CallbackClick1);
                this.picker.setEndOfScrollValueListener(mboundView2endofscrollvalue1javaandroidviewviewCustomNumberPickerintComposable7Impl);
            TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, mboundView1androidTextAttrChanged);
            // The range 0 to 11 (12 positions) is set only on a full rebind, and only on API level
            // 11 or higher.
            if(getBuildSdkInt()>=11) {
                this.picker.setMaxValue(11);
                this.picker.setMinValue(0);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if(getBuildSdkInt()>=11) {
                    // Example: a view model change sets bit 1, and 0x2 & 0x6 is nonzero, so labels
                    // and the selected position refresh without touching the listeners or the
                    // range.
                    this.picker.setDisplayedValues(viewModelChildAgeOptions1);
                    this.picker.setValue(viewModelPendingAge);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
