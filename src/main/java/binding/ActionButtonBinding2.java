/*
 * Keeps an action row in step with a SelbeVanRoomsViewModel through Android data binding. The
 * container's visibility comes from the view model's noRoomsFound value, the primary text comes
 * from searchInfo, and a button click calls trackAndSearch. Change callbacks from the view model
 * and its two LiveData sources only set bits in mDirtyFlags and return true, so the base class
 * schedules a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose inputs were marked. Without a view model, a pass passes false for
 * visibility and null for the text.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import callback.ClickHandler;
import app.nordavio.android.BR;
import hotel.R;
import roomselection.SelbeVanRoomsViewModel;

/**
 * Binds an action row to SelbeVanRoomsViewModel. Bits are 0x1 for field 0, 0x2 for field 1, 0x4
 * for the view model, and 0x8 for a full rebind.
 */
public class ActionButtonBinding2 extends TwoTextBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the divider id to slot 3 of the bindings array, so mapBindings finds that view by id
     * instead of by a binding tag; slot 3 then goes to the base class as secondaryText.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final DebouncedClickListener clickListener;
    @NonNull
    private final DefaultAppButton actionButton;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x8. It is read and
     * written only inside synchronized(this), because change callbacks and setViewModel update it
     * separately from the binding pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations made in executeBindings and setViewModel: 0 is
        // noRoomsFound, 1 is searchInfo and 2 is the view model itself. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((MutableLiveData) object, fieldId);
            case 1:
                return onChangeLabel((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModel((SelbeVanRoomsViewModel) object, fieldId);
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }

    public ActionButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 primary text, 2 action button, and 3 the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one for each case in onFieldChange.
        super(bindingComponent, root, 3,
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (DefaultAppButton) bindings[2];
        this.actionButton.setTag(null);
        this.primaryText.setTag(null);
        setRootTag(root);

        // Id 1 is handed back to onClick, which ignores it. The listener is attached to
        // actionButton only in a full-rebind pass.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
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

    private boolean onChangeEnabled(MutableLiveData NoRoomsFound, int fieldId) {
        // Only BR._all marks the field dirty. Returning true makes the base class schedule a
        // rebind; returning false leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(LiveData<String> SearchInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SelbeVanRoomsViewModel value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(int id, View v) {
        SelbeVanRoomsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.trackAndSearch();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelbeVanRoomsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelbeVanRoomsViewModel viewModel) {
        // Moves local field 2 from the old view model to the new one, then sets 0x4. That bit lies
        // inside both masks 0xd and 0xe, so the next pass re-reads and re-registers both LiveData
        // sources.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String button__stringValueOfSearchInfoArrayHotelCo = null;
        boolean enabledGetValue = false;
        SelbeVanRoomsViewModel viewModel = this.viewModel;
        LiveData<Boolean> noRoomsFound = null;
        LiveData<String> searchInfo = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a noRoomsFound emission, a new view model or a full rebind.
            // For example, a searchInfo emission alone sets 0x2 and skips this block, so the
            // container's visibility stays as it was.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noRoomsFound
                        noRoomsFound = viewModel.getNoRoomsFound();
                    }
                    // Re-pointed on each pass through this block, so the LiveData of a swapped
                    // view model replaces the old observation; with no view model the field is
                    // registered to null.
                    updateLiveDataRegistration(0, noRoomsFound);


                    // read viewModel.noRoomsFound.getValue()
                    enabledGetValue = ViewDataBinding.safeUnbox(noRoomsFound != null ? noRoomsFound.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchInfo
                        searchInfo = viewModel.getSearchInfo();
                    }
                    updateLiveDataRegistration(1, searchInfo);


                if (searchInfo != null) {
                    // read viewModel.searchInfo.getValue()
                    button__stringValueOfSearchInfoArrayHotelCo = searchInfo.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingsKt.setVisible(this.container, enabledGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only when invalidateAll has set the
            // full-rebind bit.
            ViewBindingsKt.setClickListener(this.actionButton, this.clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, button__stringValueOfSearchInfoArrayHotelCo);
        }
    }

}
