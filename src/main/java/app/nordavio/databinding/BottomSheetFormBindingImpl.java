/*
 * Binds the address-form bottom sheet to an AddressFormViewModel in both directions. View model
 * getters and three Boolean LiveData values flow into the text fields, label visibility, the
 * submit button's enabled state and the progress bar. Edits in the four text fields flow back
 * through inverse listeners into view model setters, while clicks and focus changes route through
 * numbered listener ids into onClick and onFocusChange. A long bit mask of dirty flags, guarded by
 * a lock, records which inputs changed: setViewModel, onFieldChange and invalidateAll set bits,
 * and executeBindings takes and clears them and updates only the views whose masks match.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listener.ActionClickListener;
import listener.FocusListener;
import app.common.observable.DebouncedClickListener;
import viewmodel2.AddressFormViewModel;
import resources.BindingVariables;
import resources.ViewIds;

public class BottomSheetFormBindingImpl extends BottomSheetFormBinding implements ActionClickListener.ClickCallback, FocusListener.FocusCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id are stored at indices 11 to 18 of the bindings array, and the
        // remaining views take indices 0 to 10, so mapBindings is asked for 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentFrame, 11);
        sViewsWithIds.put(ViewIds.sheetContent, 12);
        sViewsWithIds.put(ViewIds.scrollView, 13);
        sViewsWithIds.put(ViewIds.inputPhone1, 14);
        sViewsWithIds.put(ViewIds.inputPhone2, 15);
        sViewsWithIds.put(ViewIds.inputAddress, 16);
        sViewsWithIds.put(ViewIds.inputName, 17);
        sViewsWithIds.put(ViewIds.footerFrame, 18);
    }

    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final AppCompatImageView iconView;
    @NonNull
    private final TextInputEditText emailInput;
    @NonNull
    private final AppCompatTextView emailLabel;
    @NonNull
    private final TextInputEditText passwordInput;
    @NonNull
    private final MaterialProgressBar progressBar;
    @NonNull
    private final TextInputEditText confirmInput;
    @NonNull
    private final AppCompatTextView confirmLabel;
    @NonNull
    private final TextInputEditText phoneInput;
    @NonNull
    private final AppCompatTextView phoneLabel;

    // listeners
    @NonNull
    private final DebouncedClickListener mIconClickListener;
    /**
     * Each listener is created in the private constructor with the id that onClick or
     * onFocusChange later switches on: icon 1, phone label 4, submit 5, email focus 2, confirm
     * focus 3.
     */
    @NonNull
    private final DebouncedClickListener mPhoneClickListener;
    @NonNull
    private final DebouncedClickListener mSubmitClickListener;
    @Nullable
    private final View.OnFocusChangeListener mEmailFocusListener;
    @Nullable
    private final View.OnFocusChangeListener mConfirmFocusListener;

    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects views into a 19-slot array, which the
     * private constructor then casts by index.
     */
    public BottomSheetFormBindingImpl(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        19,
                        sIncludes,
                        sViewsWithIds));
    }

    /**
     * Two-way path for the first text field: on each text change its current string goes to
     * setName, and with no view model set the edit stays in the view only.
     */
    private InverseBindingListener mEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            final AddressFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setName(email);
            }
        }
    };

    /**
     * Same pattern for the second field, whose text is written to setPhone1.
     */
    private InverseBindingListener mPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String password = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            final AddressFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPhone1(password);
            }
        }
    };

    /**
     * The third field's text is written to setPhone2.
     */
    private InverseBindingListener mConfirmWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String confirmPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);
            final AddressFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPhone2(confirmPassword);
            }
        }
    };

    /**
     * The fourth field's text is written to setAddress.
     */
    private InverseBindingListener mPhoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String phone = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            final AddressFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setAddress(phone);
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, including the initial -1 before the
        // first invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 stands for a full rebind. Every mask tested in executeBindings includes
            // it, so the next pass rereads every value and also attaches the listeners and text
            // watchers, which happens only when this bit is set. Assigning rather than OR-ing also
            // replaces the initial -1.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            @Nullable final Object object,
            final int fieldId) {
        // Local field ids are the observer slots used by updateRegistration and
        // updateLiveDataRegistration: 0 is the saveEnabled LiveData, 1 the mapEnabled LiveData, 2
        // the view model itself and 3 the loading LiveData. Each handler turns a change into its
        // dirty bit, and an unknown slot returns false so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeEmailState((MutableLiveData) object, fieldId);
            case 1:
                return onChangePasswordState((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModel((AddressFormViewModel) object, fieldId);
            case 3:
                return onChangePhoneState((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean
    onChangeEmailState(final MutableLiveData object, final int fieldId) {
        // Only _all sets the bit here; 0x1 selects the saveEnabled branch in executeBindings.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean
    onChangePasswordState(final MutableLiveData object, final int fieldId) {
        // 0x2 selects the mapEnabled branch.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean
    onChangeViewModel(final AddressFormViewModel object, final int fieldId) {
        // _all marks the whole view model (0x4), which every field mask includes. A single
        // property change sets only its own bit: a name change sets 0x10, and the next pass
        // rereads only the name and sets the first text field.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingVariables.name) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingVariables.phone1) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BindingVariables.phone2) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BindingVariables.address) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean
    onChangePhoneState(final MutableLiveData object, final int fieldId) {
        // 0x8 selects the loading branch, which drives the submit button and the progress bar.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(final int id, final View view) {
        // Ids come from the listeners built in the private constructor: 1 is the icon, 4 the phone
        // label and 5 the submit button. Each case reads mViewModel once and does nothing when it
        // is null; an unknown id is ignored.
        switch (id) {
            case 1: {
                // viewModel::dismissAddressForm
                final AddressFormViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.dismissAddressForm();
                }
                break;
            }
            case 4: {
                // viewModel::openMapLocation
                final AddressFormViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openMapLocation();
                }
                break;
            }
            case 5: {
                // viewModel::refreshCashOnDeliveryOptions
                final AddressFormViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshCashOnDeliveryOptions();
                }
                break;
            }
        }
    }

    @Override
    public final void onFocusChange(final int id, final View view, final boolean hasFocus) {
        // Id 2 belongs to the first text field and 3 to the third; the focus state is passed
        // straight to the view model.
        switch (id) {
            case 2:
                // viewModel::setSaveEnabled
                final AddressFormViewModel viewModel2 = mViewModel;
                if (viewModel2 != null) {
                    viewModel2.setSaveEnabled(hasFocus);
                }
                break;

            case 3:
                // viewModel::setMapEnabled
                final AddressFormViewModel viewModel3 = mViewModel;
                if (viewModel3 != null) {
                    viewModel3.setMapEnabled(hasFocus);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Only the viewModel variable id is accepted; any other id returns false and leaves the
        // binding unchanged, and a value of another type fails the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((AddressFormViewModel) value);
            return true;
        }
        return false;
    }

    public void
    setViewModel(@Nullable final AddressFormViewModel viewModel) {
        // Registering at slot 2 makes property notifications from this view model arrive in
        // onFieldChange. Bit 0x4 then makes the next pass reread every value and re-register all
        // three LiveData slots from the new view model.
        updateRegistration(2, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving while views are being
        // set marks a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean submitButtonState = false;
        LiveData saveState = null;
        String name = null;
        LiveData loadingState = null;
        boolean loading = false;
        String phone1 = null;
        String address = null;
        LiveData mapState = null;
        boolean emailVisible = false;
        boolean mapVisible = false;
        String confirm = null;
        AddressFormViewModel viewModel = mViewModel;
        // 0x1ff covers every bit, so values are read only when something is dirty.
        if ((dirtyFlags & 0x1ffL) != 0L) {


            if (((dirtyFlags & 0x114L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.getName();
                }
            }
            if ((dirtyFlags & 0x105L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.saveEnabled
                    saveState = viewModel.getSaveEnabled();
                }
                // Re-registering keeps slot 0 observing whatever LiveData the current view model
                // returns, so a later value change comes back as bit 0x1.
                updateLiveDataRegistration(0, saveState);


                // safeUnbox turns a null LiveData or a null value into false, so the label stays
                // hidden until a true value arrives.
                emailVisible = ViewDataBinding.safeUnbox(saveState != null ? (Boolean) saveState.getValue() : null);
            }
            if (((dirtyFlags & 0x124L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.phone1
                    phone1 = viewModel.getPhone1();
                }
            }
            if (((dirtyFlags & 0x144L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.phone2
                    confirm = viewModel.getPhone2();
                }
            }
            if ((dirtyFlags & 0x106L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.mapEnabled
                    mapState = viewModel.getMapEnabled();
                }
                updateLiveDataRegistration(1, mapState);


                mapVisible = ViewDataBinding.safeUnbox(mapState != null ? (Boolean) mapState.getValue() : null);
            }
            if (((dirtyFlags & 0x184L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.address
                    address = viewModel.getAddress();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0L) {

                if (viewModel != null) {
                    // read viewModel.loading4
                    loadingState = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, loadingState);


                // While loading is true the submit button is disabled, and a missing loading value
                // counts as false and leaves it enabled. For example, a dirty mask of just 0x8
                // matches only 0x10c among the branches, so only the button and the progress bar
                // are updated.
                loading = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
                submitButtonState = !loading;
            }
        }
        // The view updates use the same masks as the reads above, so a view is set only when its
        // value was computed in this pass.
        if ((dirtyFlags & 0x10cL) != 0L) {
            submitButton.setEnabled(submitButtonState);
            ViewBindingsKt.setVisible(progressBar, loading);
        }
        // Listeners and watchers are attached only on a full rebind, which the constructor
        // triggers through invalidateAll; setViewModel alone does not reattach them.
        if ((dirtyFlags & 0x100L) != 0L) {

            ViewBindingsKt.setClickListener(submitButton, mSubmitClickListener);
            ViewBindingsKt.setClickListener(iconView, mIconClickListener);
            emailInput.setOnFocusChangeListener(mEmailFocusListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, mEmailWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, mPasswordWatcher);
            confirmInput.setOnFocusChangeListener(mConfirmFocusListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(confirmInput, null, null, null, mConfirmWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, mPhoneWatcher);
            ViewBindingsKt.setClickListener(phoneLabel, mPhoneClickListener);
        }
        // When the view model is null the read above is skipped, and null text is set.
        if ((dirtyFlags & 0x114L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, name);
        }
        if ((dirtyFlags & 0x105L) != 0L) {

            // This label's visibility follows saveEnabled, and the label set further down follows
            // mapEnabled.
            ViewBindingsKt.setVisible(emailLabel, emailVisible);
        }
        if (((dirtyFlags & 0x124L) != 0L)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, phone1);
        }
        if (((dirtyFlags & 0x144L) != 0L)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, confirm);
        }
        if ((dirtyFlags & 0x106L) != 0L) {

            ViewBindingsKt.setVisible(confirmLabel, mapVisible);
        }
        if (((dirtyFlags & 0x184L) != 0L)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, address);
        }
    }

    private BottomSheetFormBindingImpl(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root,
            @NonNull final Object[] bindings) {
        // Index 9 is the submit button, and 11 to 18 are the views listed in sViewsWithIds. The 4
        // passed to the base class reserves the four observer slots handled in onFieldChange.
        super(
                bindingComponent,
                root,
                4,
                (DefaultAppButton) bindings[9],
                (TextInputLayout) bindings[17],
                (TextInputLayout) bindings[14],
                (TextInputLayout) bindings[15],
                (TextInputLayout) bindings[16],
                (NestedScrollView) bindings[13],
                (FrameLayout) bindings[11],
                (BottomSheetContentViewGroup) bindings[12],
                (FrameLayout) bindings[18]
        );
        // Clearing each tag removes the binding tag that mapBindings used to locate the view.
        submitButton.setTag(null);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        iconView = (AppCompatImageView) bindings[1];
        iconView.setTag(null);
        progressBar = (MaterialProgressBar) bindings[10];
        progressBar.setTag(null);
        emailInput = (TextInputEditText) bindings[2];
        emailInput.setTag(null);
        emailLabel = (AppCompatTextView) bindings[3];
        emailLabel.setTag(null);
        passwordInput = (TextInputEditText) bindings[4];
        passwordInput.setTag(null);
        confirmInput = (TextInputEditText) bindings[5];
        confirmInput.setTag(null);
        confirmLabel = (AppCompatTextView) bindings[6];
        confirmLabel.setTag(null);
        phoneInput = (TextInputEditText) bindings[7];
        phoneInput.setTag(null);
        phoneLabel = (AppCompatTextView) bindings[8];
        phoneLabel.setTag(null);
        setRootTag(root);

        // Listener ids here must match the cases in onClick and onFocusChange.
        mSubmitClickListener = new ActionClickListener(this, 5);
        mConfirmFocusListener = new FocusListener(this, 3);
        mIconClickListener = new ActionClickListener(this, 1);
        mPhoneClickListener = new ActionClickListener(this, 4);
        mEmailFocusListener = new FocusListener(this, 2);
        // Ends with a full rebind, so the first executeBindings attaches the listeners and binds
        // whatever view model is set by then.
        invalidateAll();
    }
}
