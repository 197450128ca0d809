/*
 * Binds an edit-profile form layout to an EditProfileViewModel. It pushes the first name, last
 * name, gender label, birth date text, two field errors, a submit-enabled flag and a loading flag
 * into views. It also pushes text typed into the two name fields and the birth date field back
 * into the view model. Changes arrive through onFieldChange or setViewModel, and each one sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose bit group is set. Clicks on the icon image, the birth date field
 * and the submit button reach the view model through onClick, keyed by the id each callback was
 * built with.
 */
package binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickCallback;
import s2.EditProfileViewModel;
import ids.BindingVariables;
import ids.ViewIds;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;

public class ChangePasswordBinding extends ChangePasswordBindingBase implements ViewClickCallback.ClickCallbackHandler{

    /**
     * There are no included sub-layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding tag get fixed slots 10 to 12, after the tagged
        // views in slots 0 to 9; 12 is the last index of the 13-slot array built in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconContainer, 10);
        sViewsWithIds.put(ViewIds.contentContainer, 11);
        sViewsWithIds.put(ViewIds.inputLayout, 12);
    }
    // listeners
    private InverseBindingListener mFirstNameInputTextAttrChanged = new InverseBindingListener() {
        // Two-way binding for the first-name field: the text watcher installed in executeBindings
        // calls this on each edit, and the current text goes to setFirstName; with no view model
        // attached, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.userFirstNameInput
            String text = TextViewBindingAdapter.getTextString(mFirstNameInput);
            // localize variables for thread safety
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFirstName(text);
            }
        }
    };
    /**
     * Same pattern for the last-name field, feeding setLastName.
     */
    private InverseBindingListener mLastNameInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userLastNameInput
            String text = TextViewBindingAdapter.getTextString(mLastNameInput);
            // localize variables for thread safety
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLastName(text);
            }
        }
    };
    /**
     * Birth date text flows back through setBirthDateText; the same field also carries the click
     * callback that opens the date picker.
     */
    private InverseBindingListener mBirthDateInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userBirthDateInput
            String text = TextViewBindingAdapter.getTextString(mBirthDateInput);
            // localize variables for thread safety
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setBirthDateText(text);
            }
        }
    };
    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 first-name error, 0x2 last-name error,
     * 0x4 view model replaced or fully changed, 0x8 submit-enabled, 0x10 loading,
     * 0x20/0x40/0x80/0x100 the firstName, lastName, genderLabel and birthDateText properties,
     * 0x200 full rebind. The -1 start value is replaced by 0x200 in the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mMainLayout;
    /**
     * Views this class keeps itself rather than passing to the parent binding; all come from
     * tagged slots.
     */
    private final TextInputEditText mFirstNameInput;
    private final TextInputEditText mLastNameInput;
    private final TextInputEditText mBirthDateInput;
    private final DefaultAppButton mSubmitButton;
    private final MaterialProgressBar mProgressBar;
    // click callbacks
    private final DebouncedClickListener mGenderClickCallback;
    /**
     * Debounced click callbacks, wired once in executeBindings; each is built with the id that
     * onClick switches on.
     */
    private final DebouncedClickListener mSubmitClickCallback;
    private final DebouncedClickListener mBackClickCallback;

    /**
     * mapBindings walks the inflated root and fills a 13-slot array with views: slots 0 to 9 from
     * layout tags and slots 10 to 12 from sViewsWithIds.
     */
    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The parent receives its views plus a count of 5 observable slots: 0 and 1 the error
     * LiveData, 2 the view model, 3 submit-enabled, 4 loading.
     */
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextInputLayout) bindings[12]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[11]
            );
        // Clears the binding tags the layout placed on each mapped view; setRootTag then links the
        // root view to this binding.
        this.mFirstInputLayout.setTag(null);
        this.mGenderInput.setTag(null);
        this.mLastInputLayout.setTag(null);
        this.mIconImage.setTag(null);
        this.mMainLayout = (ConstraintLayout) bindings[0];
        this.mMainLayout.setTag(null);
        this.mFirstNameInput = (TextInputEditText) bindings[3];
        this.mFirstNameInput.setTag(null);
        this.mLastNameInput = (TextInputEditText) bindings[5];
        this.mLastNameInput.setTag(null);
        this.mBirthDateInput = (TextInputEditText) bindings[7];
        this.mBirthDateInput.setTag(null);
        this.mSubmitButton = (DefaultAppButton) bindings[8];
        this.mSubmitButton.setTag(null);
        this.mProgressBar = (MaterialProgressBar) bindings[9];
        this.mProgressBar.setTag(null);
        setRootTag(root);
        // listeners
        mGenderClickCallback = new ViewClickCallback(this, 2);
        mSubmitClickCallback = new ViewClickCallback(this, 3);
        mBackClickCallback = new ViewClickCallback(this, 1);
        // Queues the first full bind; views stay unbound until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits rather than adding to them. 0x200 is in every group mask, so
        // the next pass rereads every value and also installs the listeners.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read is taken under the same lock
        // the bits are written under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles property changes on the registered view model. A whole-object change (_all) sets
     * 0x4, which every value mask includes, so all view-model reads repeat. A single named
     * property sets only its own bit: genderLabel sets 0x80 and refreshes only the gender text.
     * Unknown field ids return false, so no rebind is requested.
     */
    private boolean onChangeViewModel(EditProfileViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.firstName) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.lastName) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.genderLabel) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.birthDateText) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each LiveData handler reacts only to _all, the id a LiveData change is reported with, and
     * sets the one bit for its slot.
     */
    private boolean onChangeEmailErrorLiveData(MutableLiveData<String> EmailErrorLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordErrorLiveData(MutableLiveData<String> PasswordErrorLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A loading change sets 0x10, which drives both the submit button and the progress bar
     * visibility.
     */
    private boolean onChangeLoadingLiveData(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabledLiveData(MutableLiveData<Boolean> IsEnabledLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change to its handler by the slot it was registered under. The casts hold because
     * each slot is only ever registered with one kind of object, in executeBindings or
     * setViewModel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailErrorLiveData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangePasswordErrorLiveData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((EditProfileViewModel) object, fieldId);
            case 3 :
                return onChangeIsEnabledLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLoadingLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step. A change that lands while views
        // are being updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = mViewModel;
        String viewModelGender;
        String viewModelUserLastNameInput;
        String emailErrorLiveDataGetValue;
        String passwordErrorLiveDataGetValue;
        boolean viewModelIsEnabledBoolean;
        boolean viewModelLoadingBoolean;
        boolean viewModelNotLoadingBoolean;
        String viewModelUserBirthDateInput;
        String viewModelUserFirstNameInput;

        // 0x3ff covers every input bit. With none set, the else branch leaves all values at their
        // defaults and none of the apply steps below fires.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // read viewModel.genderLabel
            viewModelGender = (dirtyFlags & 0x284L) != 0 && viewModel != null ? viewModel.getGenderLabel() : null;
            // read viewModel.lastName
            viewModelUserLastNameInput = (dirtyFlags & 0x244L) != 0 && viewModel != null ? viewModel.getLastName() : null;
            // Each mask pairs a property's own bit with 0x4 and 0x200. For example, 0x304 is 0x200
            // | 0x100 | 0x4, so birth date text is reread on a full rebind, a new view model or a
            // birthDateText change. The gender and last-name reads above follow the same rule with
            // 0x80 and 0x40.
            if ((dirtyFlags & 0x304L) != 0 && viewModel != null) {
                // read viewModel.birthDateText
                viewModelUserBirthDateInput = viewModel.getBirthDateText();
            } else {
                viewModelUserBirthDateInput = null;
            }
            if ((dirtyFlags & 0x224L) != 0 && viewModel != null) {
                // read viewModel.firstName
                viewModelUserFirstNameInput = viewModel.getFirstName();
            } else {
                viewModelUserFirstNameInput = null;
            }
            // The first-name error group (0x205) refetches the LiveData itself, not just its
            // value, because a new view model brings a new LiveData. updateLiveDataRegistration
            // moves slot 0's observer to that LiveData, or detaches it when null; a null LiveData
            // or a null value clears the error.
            if ((dirtyFlags & 0x205L) != 0) {
                LiveData emailErrorLiveData;
                if (viewModel != null) {
                    // read viewModel.firstNameError
                    emailErrorLiveData = viewModel.getFirstNameError();
                } else {
                    emailErrorLiveData = null;
                }
                updateLiveDataRegistration(0, emailErrorLiveData);
                if (emailErrorLiveData != null) {
                    emailErrorLiveDataGetValue = (String) emailErrorLiveData.getValue();
                } else {
                    emailErrorLiveDataGetValue = null;
                }
            } else {
                emailErrorLiveDataGetValue = null;
            }
            // Same steps for the last-name error LiveData in slot 1.
            if ((dirtyFlags & 0x206L) != 0) {
                LiveData passwordErrorLiveData;
                if (viewModel != null) {
                    // read viewModel.lastNameError
                    passwordErrorLiveData = viewModel.getLastNameError();
                } else {
                    passwordErrorLiveData = null;
                }
                updateLiveDataRegistration(1, passwordErrorLiveData);
                if (passwordErrorLiveData != null) {
                    passwordErrorLiveDataGetValue = (String) passwordErrorLiveData.getValue();
                } else {
                    passwordErrorLiveDataGetValue = null;
                }
            } else {
                passwordErrorLiveDataGetValue = null;
            }
            // Submit-enabled lives in slot 3. safeUnbox turns a missing LiveData or null value
            // into false, so the button stays disabled until a true value arrives.
            if ((dirtyFlags & 0x20cL) != 0) {
                LiveData isEnabledLiveData;
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    isEnabledLiveData = viewModel.getSubmitEnabled();
                } else {
                    isEnabledLiveData = null;
                }
                updateLiveDataRegistration(3, isEnabledLiveData);
                viewModelIsEnabledBoolean = safeUnbox(isEnabledLiveData != null ? (Boolean) isEnabledLiveData.getValue() : null);
            } else {
                viewModelIsEnabledBoolean = false;
            }
            // Loading in slot 4 drives two views, so both the value and its negation are kept; the
            // button and progress bar are then set to opposite visibility.
            long loadingFlags = dirtyFlags & 0x214L;
            if (loadingFlags != 0) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    // read viewModel.loading
                    loadingLiveData = viewModel.getLoading();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(4, loadingLiveData);
                viewModelLoadingBoolean = safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= viewModelLoadingBoolean ? 0x2800L : 0x1400L;
                }
                viewModelNotLoadingBoolean = !viewModelLoadingBoolean;
            } else {
                viewModelLoadingBoolean = false;
                viewModelNotLoadingBoolean = false;
            }
        } else {
            viewModelLoadingBoolean = false;
            viewModelGender = null;
            viewModelUserLastNameInput = null;
            passwordErrorLiveDataGetValue = null;
            emailErrorLiveDataGetValue = null;
            viewModelNotLoadingBoolean = false;
            viewModelUserBirthDateInput = null;
            viewModelIsEnabledBoolean = false;
            viewModelUserFirstNameInput = null;
        }
        // Apply phase: each view is touched only when its group's bits are set, using the same
        // masks as the read phase, so no view is set from a value the read phase skipped.
        if ((dirtyFlags & 0x205L) != 0) {
            this.mFirstInputLayout.setError(emailErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.mGenderInput, viewModelGender);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            this.mLastInputLayout.setError(passwordErrorLiveDataGetValue);
        }
        // Listeners are installed only on a full rebind (0x200), which the constructor triggers;
        // setViewModel does not set this bit. The listeners read mViewModel at event time, so the
        // same ones serve every later view model.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewBindingsKt.setClickListener(this.mIconImage, mBackClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.mFirstNameInput, null, null, null, mFirstNameInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mLastNameInput, null, null, null, mLastNameInputTextAttrChanged);
            // The birth date field takes both a click callback (id 2, which opens the date picker)
            // and a text watcher.
            ViewBindingsKt.setClickListener(this.mBirthDateInput, mGenderClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.mBirthDateInput, null, null, null, mBirthDateInputTextAttrChanged);
            ViewBindingsKt.setClickListener(this.mSubmitButton, mSubmitClickCallback);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            TextViewBindingAdapter.setText(this.mFirstNameInput, viewModelUserFirstNameInput);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            TextViewBindingAdapter.setText(this.mLastNameInput, viewModelUserLastNameInput);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.mBirthDateInput, viewModelUserBirthDateInput);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            this.mSubmitButton.setEnabled(viewModelIsEnabledBoolean);
        }
        // Example: loading true hides the submit button and shows the progress bar; false or null
        // does the reverse.
        if ((dirtyFlags & 0x214L) != 0) {
            ViewBindingsKt.setVisible(this.mSubmitButton, viewModelNotLoadingBoolean);
            ViewBindingsKt.setVisible(this.mProgressBar, viewModelLoadingBoolean);
        }
    }

    /**
     * Dispatches debounced clicks by callback id: 1 (icon image) calls submit, 2 (birth date
     * field) calls showBirthDatePicker, 3 (submit button) calls saveProfile. With no view model
     * attached, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId , View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                return;
            }
            case 2: {
                // localize variables for thread safety
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showBirthDatePicker();
                }
                return;
            }
            case 3: {
                // localize variables for thread safety
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveProfile();
                }
                return;
            }
        }
    }

    /**
     * Generic setter used by the data binding runtime; any variable id other than viewModel
     * returns false, telling the caller this layout does not use it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model in slot 2, replacing the old registration, so its property
     * notifications reach onChangeViewModel. It then stores the model and sets 0x4 so every
     * view-model value and LiveData registration is redone on the next pass. A null view model
     * leaves every read at null or false. requestRebind schedules executeBindings rather than
     * running it at once.
     */
    public void setViewModel(EditProfileViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
