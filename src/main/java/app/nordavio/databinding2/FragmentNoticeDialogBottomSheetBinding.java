/*
 * Drives the notice bottom sheet from a NoticeViewModel: an icon, a title, a message, and two
 * buttons with their text and visibility. Seven LiveData fields are observed in local slots 0 to
 * 6, and each change sets the bit 1 << slot. setViewModel sets 0x80 and invalidateAll sets 0x100;
 * both bits are in every mask, so either one refreshes everything. executeBindings takes the bits,
 * then re-registers and reads only the matching LiveData and writes their views. The click
 * listeners are attached only on a 0x100 pass.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.visibility.ViewBindingsKt;
import app.flight.viewmodel.NoticeViewModel;
import app.nordavio.android.BR;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import databinding.NoticeBinding;

public class FragmentNoticeDialogBottomSheetBinding extends NoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    // variables
    // values
    // listeners
    private final View.OnClickListener mCallbackPrimary = callbackArg_0 -> {
        // Reads the field at click time, so the view model set most recently is the one called;
        // with none set, the click does nothing.
        NoticeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onDismissClicked();
        }
    };
    /**
     * Reads the field the same lazy way for the secondary button, which calls onNavigateClicked.
     */
    private final View.OnClickListener mCallbackSecondary = callbackArg_0 -> {
        NoticeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onNavigateClicked();
        }
    };
    // Inverse Binding Event Handlers

    public FragmentNoticeDialogBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots: the root at 0, the icon and title at 1 and 2, and the message and
        // the two buttons at 3 to 5. With no id map, all of them are found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeDialogBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven local fields give one per LiveData slot registered in executeBindings.
        super(bindingComponent, root, 7
            , (AppCompatTextView) bindings[3]
            , (DefaultAppButton) bindings[4]
            , (DefaultAppButton) bindings[5]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is the only bit that reattaches the click listeners, and it also
                // matches every value mask.
                mDirtyFlags = 0x100L;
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
        if (BR.viewModel == variableId) {
            setViewModel((NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoticeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 refreshes all seven values; the listeners need no reattaching because they
            // read viewModel when clicked.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // One bit a field: 0 iconResId, 1 title, 2 message, 3 primaryButtonText, 4 hasPrimaryButton,
    // 5 secondaryButtonText, 6 hasSecondaryButton.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Rejects other property ids and any slot outside 0 to 6, so a stray slot can never set
        // 0x80 or 0x100.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized(this) {
            // For example, slot 3, primaryButtonText, gives 1 << 3 = 0x8, which matches only the
            // mask 0x188 and so rewrites only the primary button's text.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock, so a change during the pass
        // leaves a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<Integer> viewModelIconResId = null;
        androidx.lifecycle.MutableLiveData<String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<String> viewModelMessage = null;
        androidx.lifecycle.MutableLiveData<String> viewModelPrimaryButtonText = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelHasPrimaryButton = null;
        androidx.lifecycle.MutableLiveData<String> viewModelSecondaryButtonText = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelHasSecondaryButton = null;
        // 0x181 combines the icon bit 0x1 with the view model bit 0x80 and the invalidation bit
        // 0x100.
        if ((dirtyFlags & 0x181L) != 0) {
            if (viewModel != null) {
                viewModelIconResId = viewModel.getIconResId();
            }
            // Registering null drops the old observer, so with no view model the icon stops
            // following any LiveData.
            updateLiveDataRegistration(0, viewModelIconResId);
            // safeUnbox turns a missing value into 0, so a null LiveData or a null value sets
            // resource id 0.
            this.mboundView1.setImageResource(safeUnbox(viewModelIconResId == null ? null : viewModelIconResId.getValue()));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            updateLiveDataRegistration(1, viewModelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle == null ? null : viewModelTitle.getValue());
        }
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
            }
            updateLiveDataRegistration(2, viewModelMessage);
            TextViewBindingAdapter.setText(this.messageText, viewModelMessage == null ? null : viewModelMessage.getValue());
        }
        if ((dirtyFlags & 0x188L) != 0) {
            if (viewModel != null) {
                viewModelPrimaryButtonText = viewModel.getPrimaryButtonText();
            }
            updateLiveDataRegistration(3, viewModelPrimaryButtonText);
            TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryButtonText == null ? null : viewModelPrimaryButtonText.getValue());
        }
        if ((dirtyFlags & 0x190L) != 0) {
            if (viewModel != null) {
                viewModelHasPrimaryButton = viewModel.getHasPrimaryButton();
            }
            updateLiveDataRegistration(4, viewModelHasPrimaryButton);
            // A null LiveData or a null value unboxes to false, and setVisible receives false.
            ViewBindingsKt.setVisible(this.primaryButton, safeUnbox(viewModelHasPrimaryButton == null ? null : viewModelHasPrimaryButton.getValue()));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            if (viewModel != null) {
                viewModelSecondaryButtonText = viewModel.getSecondaryButtonText();
            }
            updateLiveDataRegistration(5, viewModelSecondaryButtonText);
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelSecondaryButtonText == null ? null : viewModelSecondaryButtonText.getValue());
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (viewModel != null) {
                viewModelHasSecondaryButton = viewModel.getHasSecondaryButton();
            }
            updateLiveDataRegistration(6, viewModelHasSecondaryButton);
            ViewBindingsKt.setVisible(this.secondaryButton, safeUnbox(viewModelHasSecondaryButton == null ? null : viewModelHasSecondaryButton.getValue()));
        }
        // The sheet routes dismissEvent to its primary action and navigateEvent to its secondary one.
        if ((dirtyFlags & 0x100L) != 0) {
            // Both listeners are final fields created with the binding, so each invalidation sets
            // the same instances again.
            this.primaryButton.setOnClickListener(mCallbackPrimary);
            this.secondaryButton.setOnClickListener(mCallbackSecondary);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
