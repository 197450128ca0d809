/*
 * Binds the soft-update bottom sheet to AppUpdateViewModel. Two LiveData strings fill messageText
 * and subtitleText, the view model's updateDownloaded property decides the dismiss button's
 * visibility, and the two buttons call back into the view model. Observer slots are 0 for message,
 * 1 for subtitle and 2 for the view model itself. Dirty bits are 0x1 message, 0x2 subtitle, 0x4
 * view model and 0x8 full rebind. Setters and change callbacks set bits and request a rebind, and
 * executeBindings clears them under the lock and redoes only the branches whose mask matches.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di.modules.AppUpdateViewModel;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import presentation.binding.DetailsBinding;

public class SoftUpdateBottomSheetDialogFragmentBindingImpl extends DetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the two texts take slots 1 and 2 and the two buttons 3 and 4, hence
        // the size 5 in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.updateButton, 3);
        sViewsWithIds.put(R.id.dismissButton, 4);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * The buttons are held here rather than in DetailsBinding, because only this class sets their
     * listeners and visibility.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton updateButton;
    @NonNull
    private final com.google.android.material.button.MaterialButton dismissButton;
    // variables
    // values
    // listeners
    private final View.OnClickListener mCallbackUpdate = callbackArg_0 -> {
        // Reads the field when tapped, so a listener set once still reaches a replaced view model;
        // with no view model, the tap does nothing.
        AppUpdateViewModel softUpdateViewModel = this.softUpdateViewModel;
        if (softUpdateViewModel != null) {
            softUpdateViewModel.onUpdateButtonClicked();
        }
    };
    private final View.OnClickListener mCallbackDismiss = callbackArg_0 -> {
        // Like the update callback, this resolves the view model at tap time and ignores the tap
        // when it is null.
        AppUpdateViewModel softUpdateViewModel = this.softUpdateViewModel;
        if (softUpdateViewModel != null) {
            softUpdateViewModel.dismissSoftUpdate();
        }
    };
    // Inverse Binding Event Handlers

    public SoftUpdateBottomSheetDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SoftUpdateBottomSheetDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots, for the two LiveData strings and the view model; DetailsBinding
        // receives only the two text views.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.updateButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.dismissButton = (com.google.android.material.button.MaterialButton) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask below, so a full invalidation fills both texts, sets the
                // dismiss visibility and attaches the listeners.
                mDirtyFlags = 0x8L;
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
        if (BR.softUpdateViewModel == variableId) {
            setSoftUpdateViewModel((AppUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSoftUpdateViewModel(@Nullable AppUpdateViewModel SoftUpdateViewModel) {
        // Puts the view model in observer slot 2, so its property changes reach
        // onChangeSoftUpdateViewModel. Passing null unregisters the previous one.
        updateRegistration(2, SoftUpdateViewModel);
        this.softUpdateViewModel = SoftUpdateViewModel;
        synchronized(this) {
            // 0x4 is in all three value masks (0xd, 0xe and 0xc), so a new view model re-reads
            // both strings and the dismiss state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.softUpdateViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which object changed: slots 0 and 1 are the LiveData strings
        // registered in executeBindings, and slot 2 is the view model registered by its setter.
        switch (localFieldId) {
            case 0 :
                return onChangeSoftUpdateViewModelMutableMessage((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSoftUpdateViewModelMutableSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeSoftUpdateViewModel((AppUpdateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSoftUpdateViewModelMutableMessage(androidx.lifecycle.MutableLiveData<String> SoftUpdateViewModelMutableMessage, int fieldId) {
        // LiveData reports every change as BR._all, which marks only the message branch through
        // bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSoftUpdateViewModel(AppUpdateViewModel SoftUpdateViewModel, int fieldId) {
        // Only whole-object and updateDownloaded changes count; other property events return
        // false. Bit 0x4 re-runs all three branches, not just the dismiss one.
        if (fieldId == BR._all || fieldId == BR.updateDownloaded) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSoftUpdateViewModelMutableSubtitle(androidx.lifecycle.MutableLiveData<String> SoftUpdateViewModelMutableSubtitle, int fieldId) {
        // Marks 0x2, which only the 0xe mask includes, so a subtitle change leaves the message and
        // buttons alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so changes during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppUpdateViewModel softUpdateViewModel = this.softUpdateViewModel;
        androidx.lifecycle.MutableLiveData<String> softUpdateViewModelMutableMessage = null;
        androidx.lifecycle.MutableLiveData<String> softUpdateViewModelMutableSubtitle = null;
        // 0xd is message (0x1) plus view model (0x4) plus full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (softUpdateViewModel != null) {
                softUpdateViewModelMutableMessage = softUpdateViewModel.getMutableMessage();
            }
            // With no view model this registers null, which drops the old observer, and the
            // message text is set to null.
            updateLiveDataRegistration(0, softUpdateViewModelMutableMessage);
            TextViewBindingAdapter.setText(this.messageText, softUpdateViewModelMutableMessage == null ? null : softUpdateViewModelMutableMessage.getValue());
        }
        // 0xe is subtitle (0x2) plus 0x4 plus 0x8.
        if ((dirtyFlags & 0xeL) != 0) {
            if (softUpdateViewModel != null) {
                softUpdateViewModelMutableSubtitle = softUpdateViewModel.getMutableSubtitle();
            }
            updateLiveDataRegistration(1, softUpdateViewModelMutableSubtitle);
            TextViewBindingAdapter.setText(this.subtitleText, softUpdateViewModelMutableSubtitle == null ? null : softUpdateViewModelMutableSubtitle.getValue());
        }
        // 0xc has no LiveData bit, so message or subtitle changes never touch the dismiss button.
        if ((dirtyFlags & 0xcL) != 0) {
            // A forced update offers no way out of the sheet.
            boolean softUpdateViewModelUpdateDownloaded = softUpdateViewModel != null && softUpdateViewModel.isUpdateDownloaded();
            // A null view model counts as not downloaded, which leaves the dismiss button visible.
            this.dismissButton.setVisibility(softUpdateViewModelUpdateDownloaded ? View.GONE : View.VISIBLE);
        }
        // The listeners are attached only on a full rebind; replacing the view model does not
        // re-attach them, because they read the field when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.updateButton.setOnClickListener(mCallbackUpdate);
            this.dismissButton.setOnClickListener(mCallbackDismiss);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
