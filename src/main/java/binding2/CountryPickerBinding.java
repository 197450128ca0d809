/*
 * Binds a mobile-number update screen to an UpdateMobileViewModel. It shows the selected country's
 * phone code, the mobile number and the captcha text, toggles several views on a loading flag, and
 * enables the submit button only when both the mobile and captcha validity LiveData are true. Text
 * typed into the captcha and phone fields flows back to the view model through inverse listeners.
 * LiveData and view-model changes set bits in mDirtyFlags, and executeBindings takes those bits
 * and refreshes only the matching views. Clicks on four views are routed through onClick by
 * callback id.
 */
package binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.nordavio.common.domain.model.CountryDomainModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickCallback;
import app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel.UpdateMobileViewModel;
import ids.BindingVariables;
import ids.ViewIds;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;

public class CountryPickerBinding extends CountryPickerBindingBase implements ViewClickCallback.ClickCallbackHandler{

    /**
     * There are no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding tag get fixed slots 10 to 14 of the 15-slot
        // bindings array, after tagged slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconContainer, 10);
        sViewsWithIds.put(ViewIds.subtitleText, 11);
        sViewsWithIds.put(ViewIds.rootLayout, 12);
        sViewsWithIds.put(ViewIds.emailLayout, 13);
        sViewsWithIds.put(ViewIds.progressContainer, 14);
    }
    // listeners
    private InverseBindingListener mEmailInputTextAttrChanged = new InverseBindingListener() {
        // Two-way binding for mEmailInput: each edit goes to onCaptchaInputChange. The edit is
        // dropped while no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.captchaInput
            String text = TextViewBindingAdapter.getTextString(mEmailInput);
            // localize variables for thread safety
            UpdateMobileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCaptchaInputChange(text);
            }
        }
    };
    private InverseBindingListener mPhoneInputTextAttrChanged = new InverseBindingListener() {
        // Phone field edits go to onMobileNumberChange.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNumber
            String text = TextViewBindingAdapter.getTextString(mPhoneInput);
            // localize variables for thread safety
            UpdateMobileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onMobileNumberChange(text);
            }
        }
    };
    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 mobileValid, 0x2 and 0x20 the loading
     * LiveData in its two slots, 0x4 country, 0x8 captchaValid, 0x10 view model replaced or fully
     * changed, 0x40 userInput, 0x80 phone, 0x100 full rebind. 0x200 and 0x400 are added during
     * executeBindings from the mobileValid value. The -1 start value is replaced by 0x100 in
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mMainLayout;
    /**
     * Views this class keeps itself rather than passing to the parent binding; all come from
     * tagged slots.
     */
    private final AppCompatTextView mCountryNameText;
    private final LinearLayoutCompat mCountryCodeLayout;
    private final AppCompatEditText mPhoneInput;
    // click callbacks
    private final DebouncedClickListener mResendClickCallback;
    private final DebouncedClickListener mGenderClickCallback;
    private final DebouncedClickListener mCountryCodeClickCallback;
    private final DebouncedClickListener mBackClickCallback;

    /**
     * mapBindings fills 15 slots: tagged views in 0 to 9, then the sViewsWithIds entries in 10 to
     * 14.
     */
    public CountryPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CountryPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: 0 mobileValid, 1 and 5 loading, 2 country, 3 captchaValid, 4 the
        // view model. Slots 10 to 14 become the parent's id-only views, which carry no binding tag
        // to clear.
        super(bindingComponent, root, 6
            , (DefaultAppButton) bindings[9]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[13]
            , (AppCompatImageView) bindings[1]
            , (ShapeableImageView) bindings[6]
            , (FrameLayout) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[11]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[14]
            , (ConstraintLayout) bindings[12]
            );
        // Clears the binding tags the layout placed on each tagged view once it is mapped;
        // setRootTag then links the root view to this binding.
        this.mSubmitButton.setTag(null);
        this.mEmailInput.setTag(null);
        this.mIconImage.setTag(null);
        this.mAvatarImage.setTag(null);
        this.mMainLayout = (ConstraintLayout) bindings[0];
        this.mMainLayout.setTag(null);
        this.mCountryNameText = (AppCompatTextView) bindings[3];
        this.mCountryNameText.setTag(null);
        this.mCountryCodeLayout = (LinearLayoutCompat) bindings[7];
        this.mCountryCodeLayout.setTag(null);
        this.mPhoneInput = (AppCompatEditText) bindings[8];
        this.mPhoneInput.setTag(null);
        this.mTitleText.setTag(null);
        this.mLinksContainer.setTag(null);
        setRootTag(root);
        // listeners
        mResendClickCallback = new ViewClickCallback(this, 4);
        mGenderClickCallback = new ViewClickCallback(this, 2);
        mCountryCodeClickCallback = new ViewClickCallback(this, 3);
        mBackClickCallback = new ViewClickCallback(this, 1);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits with 0x100, which is in every group mask, so the next pass
        // rereads all values and installs the listeners.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit still waits for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles property changes on the view model. _all sets 0x10, so every view-model read
     * repeats. userInput sets 0x40, refreshing the captcha text, and phone sets 0x80, refreshing
     * the mobile number. Other ids return false and request no rebind.
     */
    private boolean onChangeViewModel(UpdateMobileViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.userInput) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.phone) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each LiveData handler sets its slot's bit only for _all, the id a LiveData change is
     * reported with.
     */
    private boolean onChangeSelectedCountryLiveData(MutableLiveData<CountryDomainModel> SelectedCountryLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered with viewModel.getLoading() in executeBindings; its bit 0x2 drives the
     * visibility of four views.
     */
    private boolean onChangeIsPasswordVisibleLiveData(MutableLiveData<Boolean> IsPasswordVisibleLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormValidLiveData(MutableLiveData<Boolean> FormValidLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered with the same getLoading() LiveData as slot 1, and its bit 0x20 drives
     * only the submit button's visibility. One loading change therefore sets both bits through the
     * two observers.
     */
    private boolean onChangeIsEnabledLiveData(MutableLiveData<Boolean> IsEnabledLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * captchaValid uses slot 3. Its bit is part of the mobileValid group mask 0x119, so a
     * captchaValid change also rereads mobileValid and recomputes the submit button's enabled
     * state.
     */
    private boolean onChangeIsValidLiveData(MutableLiveData<Boolean> IsValidLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes by registration slot; each slot is registered with only one kind of object, which
     * keeps the casts valid.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormValidLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsPasswordVisibleLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSelectedCountryLiveData((MutableLiveData<CountryDomainModel>) object, fieldId);
            case 3 :
                return onChangeIsValidLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((UpdateMobileViewModel) object, fieldId);
            case 5 :
                return onChangeIsEnabledLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the bits under the lock; changes arriving mid-pass set fresh bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateMobileViewModel viewModel = mViewModel;
        boolean viewModelFormValidLiveDataBooleanBoolean;
        String viewModelPhone;
        boolean viewModelIsPasswordVisibleLiveDataBooleanBoolean;
        String viewModelUser;
        String viewModelSelectedCountryLiveDataGetValueCountryName;
        boolean viewModelNotEnabledBoolean;

        // 0x1ff covers all input bits. With none set, every value keeps its default and no apply
        // step below fires.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x119 is 0x100 | 0x10 | 0x8 | 0x1: a full rebind, a new view model, a captchaValid
            // change or a mobileValid change.
            long formValidFlags = dirtyFlags & 0x119L;
            if (formValidFlags != 0) {
                LiveData formValidLiveData;
                if (viewModel != null) {
                    // read viewModel.mobileValid
                    formValidLiveData = viewModel.getMobileValid();
                } else {
                    formValidLiveData = null;
                }
                // Moves slot 0's observer to the current mobileValid LiveData, detaching it if
                // there is none.
                updateLiveDataRegistration(0, formValidLiveData);
                viewModelFormValidLiveDataBooleanBoolean = safeUnbox(formValidLiveData != null ? (Boolean) formValidLiveData.getValue() : null);
                // Records the outcome for the captchaValid step below: true sets 0x400, which is
                // the only thing that lets captchaValid be read; false sets 0x200.
                if (formValidFlags != 0) {
                    if (viewModelFormValidLiveDataBooleanBoolean) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                viewModelFormValidLiveDataBooleanBoolean = false;
            }
            // read viewModel.mobileNumber
            viewModelPhone = (dirtyFlags & 0x190L) != 0 && viewModel != null ? viewModel.getMobileNumber() : null;
            // The mobile number above is reread for 0x190 (full rebind, new view model, or phone
            // change). This loading group (0x112) negates loading, so the four views it controls
            // show only when loading is false or null.
            if ((dirtyFlags & 0x112L) != 0) {
                LiveData isPasswordVisibleLiveData;
                if (viewModel != null) {
                    // read !viewModel.loading
                    isPasswordVisibleLiveData = viewModel.getLoading();
                } else {
                    isPasswordVisibleLiveData = null;
                }
                updateLiveDataRegistration(1, isPasswordVisibleLiveData);
                viewModelIsPasswordVisibleLiveDataBooleanBoolean = !safeUnbox(isPasswordVisibleLiveData != null ? (Boolean) isPasswordVisibleLiveData.getValue() : null);
            } else {
                viewModelIsPasswordVisibleLiveDataBooleanBoolean = false;
            }
            // read viewModel.captchaInput
            viewModelUser = (dirtyFlags & 0x150L) != 0 && viewModel != null ? viewModel.getCaptchaInput() : null;
            // The captcha text above is read for 0x150. The country is unwrapped twice, LiveData
            // then value; either being null leaves the text null, and otherwise the country's
            // phoneCode is shown.
            if ((dirtyFlags & 0x114L) != 0) {
                LiveData selectedCountryLiveData;
                if (viewModel != null) {
                    // read viewModel.country
                    selectedCountryLiveData = viewModel.getCountry();
                } else {
                    selectedCountryLiveData = null;
                }
                updateLiveDataRegistration(2, selectedCountryLiveData);
                CountryDomainModel viewModelSelectedCountryLiveDataGetValue;
                if (selectedCountryLiveData != null) {
                    viewModelSelectedCountryLiveDataGetValue = (CountryDomainModel) selectedCountryLiveData.getValue();
                } else {
                    viewModelSelectedCountryLiveDataGetValue = null;
                }
                if (viewModelSelectedCountryLiveDataGetValue != null) {
                    // read viewModel.country.getValue().phoneCode
                    viewModelSelectedCountryLiveDataGetValueCountryName = viewModelSelectedCountryLiveDataGetValue.getPhoneCode();
                } else {
                    viewModelSelectedCountryLiveDataGetValueCountryName = null;
                }
            } else {
                viewModelSelectedCountryLiveDataGetValueCountryName = null;
            }
            // Second read of loading, for slot 5: the submit button is visible only while not
            // loading; a null value counts as not loading.
            if ((dirtyFlags & 0x130L) != 0) {
                LiveData isEnabledLiveData;
                if (viewModel != null) {
                    // read viewModel.loading
                    isEnabledLiveData = viewModel.getLoading();
                } else {
                    isEnabledLiveData = null;
                }
                updateLiveDataRegistration(5, isEnabledLiveData);
                viewModelNotEnabledBoolean = safeUnbox(!safeUnbox(isEnabledLiveData != null ? (Boolean) isEnabledLiveData.getValue() : null));
            } else {
                viewModelNotEnabledBoolean = false;
            }
        } else {
            viewModelPhone = null;
            viewModelSelectedCountryLiveDataGetValueCountryName = null;
            viewModelUser = null;
            viewModelFormValidLiveDataBooleanBoolean = false;
            viewModelNotEnabledBoolean = false;
            viewModelIsPasswordVisibleLiveDataBooleanBoolean = false;
        }
        // captchaValid is read and observed only when mobileValid was just found true (bit 0x400).
        // Otherwise it stays false and slot 3 is not re-registered in this pass.
        boolean viewModelIsValidLiveDataBooleanBoolean;
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData isValidLiveData;
            if (viewModel != null) {
                // read viewModel.captchaValid
                isValidLiveData = viewModel.getCaptchaValid();
            } else {
                isValidLiveData = null;
            }
            updateLiveDataRegistration(3, isValidLiveData);
            viewModelIsValidLiveDataBooleanBoolean = safeUnbox(isValidLiveData != null ? (Boolean) isValidLiveData.getValue() : null);
        } else {
            viewModelIsValidLiveDataBooleanBoolean = false;
        }
        // Submit is enabled only when both flags are true. For example: mobileValid true and
        // captchaValid true gives enabled; mobileValid true and captchaValid null gives false via
        // safeUnbox; mobileValid false skips captchaValid and gives false.
        long formValidFlags = dirtyFlags & 0x119L;
        if (formValidFlags == 0 || !viewModelFormValidLiveDataBooleanBoolean) {
            viewModelIsValidLiveDataBooleanBoolean = false;
        }
        // Applied only when the mobileValid group was dirty, matching the read above.
        if (formValidFlags != 0) {
            this.mSubmitButton.setEnabled(viewModelIsValidLiveDataBooleanBoolean);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            ViewBindingsKt.setVisible(this.mSubmitButton, viewModelNotEnabledBoolean);
        }
        // Full rebind only: wires the four click callbacks and two text watchers once. They read
        // mViewModel at event time, so a later setViewModel needs no rewiring. The links container
        // gets callback id 2, which reloads the captcha image.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingsKt.setClickListener(this.mSubmitButton, mResendClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.mEmailInput, null, null, null, mEmailInputTextAttrChanged);
            ViewBindingsKt.setClickListener(this.mIconImage, mBackClickCallback);
            ViewBindingsKt.setClickListener(this.mCountryCodeLayout, mCountryCodeClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.mPhoneInput, null, null, null, mPhoneInputTextAttrChanged);
            ViewBindingsKt.setClickListener(this.mLinksContainer, mGenderClickCallback);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.mEmailInput, viewModelUser);
        }
        // The same negated loading value sets all four views at once.
        if ((dirtyFlags & 0x112L) != 0) {
            ViewBindingsKt.setVisible(this.mAvatarImage, viewModelIsPasswordVisibleLiveDataBooleanBoolean);
            ViewBindingsKt.setVisible(this.mCountryCodeLayout, viewModelIsPasswordVisibleLiveDataBooleanBoolean);
            ViewBindingsKt.setVisible(this.mPhoneInput, viewModelIsPasswordVisibleLiveDataBooleanBoolean);
            ViewBindingsKt.setVisible(this.mTitleText, viewModelIsPasswordVisibleLiveDataBooleanBoolean);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            TextViewBindingAdapter.setText(this.mCountryNameText, viewModelSelectedCountryLiveDataGetValueCountryName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mPhoneInput, viewModelPhone);
        }
    }

    /**
     * Dispatch by callback id: 4 (submit button) calls onButtonClick, 2 (links container) calls
     * reLoadCaptchaImage, 3 (country code layout) calls onSelectCountryClick, 1 (icon image) calls
     * onBack. Nothing happens while no view model is set.
     */
    @Override
    public final void onClick(int sourceId , View view) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                UpdateMobileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onButtonClick();
                }
                return;
            }
            case 2: {
                // localize variables for thread safety
                UpdateMobileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.reLoadCaptchaImage();
                }
                return;
            }
            case 3: {
                // localize variables for thread safety
                UpdateMobileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSelectCountryClick();
                }
                return;
            }
            case 1: {
                // localize variables for thread safety
                UpdateMobileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBack();
                }
                return;
            }
        }
    }

    /**
     * Accepts only the viewModel variable id; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((UpdateMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model in slot 4 so its property notifications reach onChangeViewModel,
     * then stores it. Setting 0x10 redoes all view-model reads and LiveData registrations on the
     * next pass, which requestRebind schedules.
     */
    public void setViewModel(UpdateMobileViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
