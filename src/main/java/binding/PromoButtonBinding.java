/*
 * Shows a dates-unavailable prompt driven by a SelbeVanRoomsViewModel. The datesUnavailable flag
 * controls the container's visibility, the detail text fills titleView, the message text fills the
 * inherited button, and an action-button click calls trackAndSearch. Callbacks for the view model
 * and its three LiveData sources only set dirty bits and return true. executeBindings then clears
 * the bits under the lock, re-reads and re-registers the matching sources, and rewrites only the
 * affected views.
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
import roomselection.SelbeVanRoomsViewModel;

/**
 * Shows a prompt from SelbeVanRoomsViewModel. Bits 0x1 to 0x8 follow the local field ids in
 * onFieldChange, and 0x10 is a full rebind.
 */
public class PromoButtonBinding extends PriceButtonBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds is null, so no view is found by id alone; all four slots are filled through
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final DebouncedClickListener clickListener;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final DefaultAppButton actionButton;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x10. It is accessed
     * only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings and setViewModel: 0 datesUnavailable, 1
        // datesUnavailableMessage, 2 datesUnavailableDetail and 3 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((MutableLiveData) object, fieldId);
            case 1:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModel((SelbeVanRoomsViewModel) object, fieldId);
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PromoButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromoButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class's button. The four observed fields match ids 0 to 3.
        super(bindingComponent, root, 4,
                (AppCompatTextView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.actionButton = (DefaultAppButton) bindings[3];
        this.actionButton.setTag(null);
        this.button.setTag(null);
        setRootTag(root);

        // Id 1 is returned to onClick, which ignores it. The listener is attached to actionButton
        // only on a full rebind.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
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

    private boolean onChangeEnabled(MutableLiveData DatesLiveData, int fieldId) {
        // Only BR._all marks the field dirty; a true result makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SelbeVanRoomsViewModel value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        // Field 3 moves to the new view model. Bit 0x8 lies inside 0x19, 0x1a and 0x1c, so every
        // LiveData is re-read on the next pass.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears under the lock, so a change during the pass leaves fresh
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledGetValue = false;
        SelbeVanRoomsViewModel viewModel = this.viewModel;
        String titleSearchInfo = null;
        String buttonText = null;
        LiveData<Boolean> datesUnavailable = null;
        LiveData<String> datesUnavailableMessage = null;
        LiveData<String> datesUnavailableDetail = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new view model or a datesUnavailable
            // emission.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datesUnavailable
                        datesUnavailable = viewModel.getDatesUnavailable();
                    }
                    // With no view model, the field is registered to null and the unboxed flag
                    // below becomes false.
                    updateLiveDataRegistration(0, datesUnavailable);


                    // read viewModel.datesUnavailable.getValue()
                    enabledGetValue = ViewDataBinding.safeUnbox(datesUnavailable != null ? datesUnavailable.getValue() : null);

            }
            // 0x1a adds bit 0x2 for the message source, whose value becomes the button text.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datesUnavailableMessage
                        datesUnavailableMessage = viewModel.getDatesUnavailableMessage();
                    }
                    updateLiveDataRegistration(1, datesUnavailableMessage);


                if (datesUnavailableMessage != null) {
                    // read viewModel.datesUnavailableMessage.getValue()
                    buttonText = datesUnavailableMessage.getValue();
                }
            }
            // 0x1c adds bit 0x4 for the detail source, whose value becomes titleView's text.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datesUnavailableDetail
                        datesUnavailableDetail = viewModel.getDatesUnavailableDetail();
                    }
                    updateLiveDataRegistration(2, datesUnavailableDetail);


                if (datesUnavailableDetail != null) {
                    // read viewModel.datesUnavailableDetail.getValue()
                    titleSearchInfo = datesUnavailableDetail.getValue();
                }
            }
        }
        // Worked case: a datesUnavailableMessage emission sets only 0x2. Only the 0x1a block
        // matches, so just the button's text is rewritten and the container keeps its visibility.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingsKt.setVisible(this.container, enabledGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleSearchInfo);
        }
        // The listener never changes, so it is attached only on the full-rebind bit set by
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingsKt.setClickListener(this.actionButton, this.clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.button, buttonText);
        }
    }

}
