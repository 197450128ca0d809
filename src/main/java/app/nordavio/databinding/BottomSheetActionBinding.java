/*
 * Binds a layout to a MapLocationViewModel: two LiveData from the view model drive a progress
 * bar's visibility and the primary button's enabled state, and two click listeners forward taps to
 * view-model actions. Changes set bits in mDirtyFlags (0x1 and 0x4 for the LiveData slots, 0x2 for
 * the view model, 0x8 for a full rebind). executeBindings clears those bits and re-reads only the
 * affected values. The view model field and most view references live in BottomSheetBaseBinding2.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import callback.ActionClickListener;
import res.BindingVariables;
import res.ViewIds;
import viewmodel2.MapLocationViewModel;

public class BottomSheetActionBinding extends BottomSheetBaseBinding2 implements ActionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id and stored at slots 4 to 11 of the
     * 12-element bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.subtitleText, 4);
        sViewsWithIds.put(ViewIds.titleText, 5);
        sViewsWithIds.put(ViewIds.contentGroup, 6);
        sViewsWithIds.put(ViewIds.overlayView, 7);
        sViewsWithIds.put(ViewIds.bottomDivider, 8);
        sViewsWithIds.put(ViewIds.topDivider, 9);
        sViewsWithIds.put(ViewIds.containerFrame, 10);
        sViewsWithIds.put(ViewIds.fabAction, 11);
    }

    /**
     * These are the source ids for onClick: 1 is attached to iconView and 2 to primaryButton.
     */
    private final DebouncedClickListener mCallback1;
    private final DebouncedClickListener mCallback2;
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final AppCompatImageView iconView;
    @NonNull
    private final MaterialProgressBar progressBar;
    /**
     * Bits: 0x1 is slot 0, 0x2 the view model (slot 1), 0x4 slot 2, and 0x8 a full rebind. The
     * constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BottomSheetActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots (0 to 2). Slots 0 and 2 hold LiveData and slot 1 holds the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ExtendedFloatingActionButton) bindings[11]
                , (BottomSheetContentViewGroup) bindings[6]
                , (View) bindings[9]
                , (View) bindings[8]
                , (View) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (DefaultAppButton) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (FrameLayout) bindings[10]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.primaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers every block, because each mask in executeBindings (0xb, 0xe, 0x8)
            // contains it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is filled from getLoading(), slot 2 from getNotLoading(), and slot 1 is the view
        // model. Each handler sets bit 1 << slot, and only for BindingVariables.all.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeDetailModel((MapLocationViewModel) object, fieldId);
            case 2:
                return onChangeBusyLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData EnabledLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailModel(MapLocationViewModel DetailModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusyLiveData(androidx.lifecycle.MutableLiveData BusyLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read keeps every value in this pass tied to one view model instance.
        MapLocationViewModel viewModel = mViewModel;
        Boolean viewModelBusyGetValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelBusy = null;
        Boolean viewModelEnabledGetValue = null;
        boolean viewModelBusyGetValue1 = false;
        boolean viewModelEnabledGetValue1 = false;
        androidx.lifecycle.LiveData<Boolean> viewModelEnabled = null;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb combines slot 0 (0x1), the view model (0x2) and a full rebind (0x8);
            // getLoading() decides whether progressBar is visible. For example, if only slot 2
            // changes, the flags are 0x4, this block is skipped and the progress bar keeps its
            // state.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.busy
                    viewModelBusy = viewModel.getLoading();
                }
                // A null LiveData drops the observer for slot 0, and safeUnbox then yields false,
                // hiding the progress bar.
                updateLiveDataRegistration(0, viewModelBusy);

                if (viewModelBusy != null) {
                    // read viewModel.busy.getValue()
                    viewModelBusyGetValue = viewModelBusy.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.busy.getValue())
                viewModelBusyGetValue1 = ViewDataBinding.safeUnbox(viewModelBusyGetValue);
            }
            // 0xe combines the view model, slot 2 and a full rebind; getNotLoading() drives
            // primaryButton.setEnabled. A null value unboxes to false, so the button is disabled
            // while no view model or value is present.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getNotLoading();
                }
                updateLiveDataRegistration(2, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                viewModelEnabledGetValue1 = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            }
        }
        // Listeners are attached only on a full rebind; onClick reads mViewModel at tap time, so a
        // later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingsKt.setClickListener(this.iconView, this.mCallback1);
            ViewBindingsKt.setClickListener(this.primaryButton, this.mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingsKt.setVisible(this.progressBar, viewModelBusyGetValue1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.primaryButton.setEnabled(viewModelEnabledGetValue1);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Source 1 from iconView calls navigateToLocationSelection(), and source 2 from
        // primaryButton calls emitClickEvent(). With no view model set, neither does anything, and
        // other ids are ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MapLocationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToLocationSelection();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MapLocationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitClickEvent();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MapLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot 1 observer to the new view model before storing it, then sets 0x2 so both
     * LiveData blocks re-read from it. Finally it notifies property observers and schedules a
     * rebind; passing null leaves the progress bar hidden and the button disabled.
     */
    public void setViewModel(@Nullable MapLocationViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
