/*
 * Drives the contact form screen from a UserInformationViewModel. setViewModel observes the model
 * and requests a rebind. onFieldChange turns changes in seven observed slots into bits of
 * mDirtyFlags, and executeBindings snapshots those bits to update only the views whose inputs
 * changed. Local slots 0 to 6 are captcha loading, captcha required, country, can-submit, error,
 * the view model itself and loading, and each LiveData slot sets its own dirty bit. Typed text
 * flows back through the inverse text listener into onInputChanged, while clicks route through
 * numbered listeners to the view model's action methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.common.domain.model.CountryDomainModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.common.visibility.ViewBindingsKt;
import callback.ActionClickListener;
import callback.ItemClickListener;
import app.common.observable.DebouncedClickListener;
import app.bottomsheet.viewmodel.UserInformationViewModel;
import ids.BindingVariables;
import ids.ViewIds;
import strings.StringRes;

import com.google.android.material.imageview.ShapeableImageView;

public class ContactFormBinding extends ContactFormBaseBinding
        implements ItemClickListener.ClickHandler, ActionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 11 to 16 are views with ids but no bound expressions; indices 0 to 10 are the
        // bound views, whose tags the constructor clears.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.hintText, 11);
        sparseIntArray.put(ViewIds.helperText, 12);
        sparseIntArray.put(ViewIds.contentLayout, 13);
        sparseIntArray.put(ViewIds.inputField, 14);
        sparseIntArray.put(ViewIds.progressContainer, 15);
        sparseIntArray.put(ViewIds.rootLayout, 16);
    }

    @NonNull
    private final ConstraintLayout rootLayout6;

    @NonNull
    private final MaterialProgressBar progressBar;

    @NonNull
    private final LinearLayoutCompat scrollContainer;

    @Nullable
    private final DebouncedClickListener primaryClickListener;
    @Nullable
    private final DebouncedClickListener secondaryClickListener;
    /**
     * Inverse binding for the text field: on each text change it reads the current text of
     * emailInput and forwards it to onInputChanged, and with no view model set the edit is
     * dropped. executeBindings attaches it only on a full invalidation.
     */
    private InverseBindingListener propertyChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(getInputField(ContactFormBinding.this));
            UserInformationViewModel userInformationViewModel = ContactFormBinding.this.mViewModel;
            if (userInformationViewModel != null) {
                userInformationViewModel.onInputChanged(textString);
            }
        }
    };

    @NonNull
    private final AppCompatImageView backImage;

    /**
     * Pending-update bits: 1 to 128 for observed inputs and 256 for a full invalidation; higher
     * bits appear only in executeBindings' local copy.
     */
    private long mDirtyFlags;

    @NonNull
    private final AppCompatEditText emailInput;

    @Nullable
    private final DebouncedClickListener tertiaryClickListener;

    @Nullable
    private final View.OnClickListener imageClickListener;

    @NonNull
    private final AppCompatTextView titleView;

    public ContactFormBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes,
                        sViewsWithIds));
    }

    /**
     * Static accessor used by the anonymous listener above; it returns emailInput, the view at
     * index 8, not inputField at index 14.
     */
    static AppCompatEditText getInputField(ContactFormBinding contactFormBinding) {
        return contactFormBinding.emailInput;
    }

    /**
     * A value change counts as a whole view-model change (bit 32, present in every data mask),
     * while a state change sets bit 128, which only the input-text mask 416 contains; any other
     * property id returns false.
     */
    private boolean onChangeViewModel(UserInformationViewModel userInformationViewModel, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i != BindingVariables.state) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    /**
     * This and the following LiveData handlers each set one bit, and only for the value property
     * id: country 4, loading 64, error 16, captcha loading 1, captcha required 2, can-submit 8.
     * Other ids return false, so no rebind is scheduled.
     */
    private boolean onChangeCountry(MutableLiveData liveData, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData liveData, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeError(MutableLiveData liveData, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaptchaLoading(MutableLiveData liveData, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaptchaRequired(MutableLiveData liveData, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCanSubmit(MutableLiveData liveData, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is the full-invalidation bit. Every update mask in executeBindings includes
            // it, so the next pass refreshes all views and attaches the listeners.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Each case number is the local field id passed to updateLiveDataRegistration or
        // updateRegistration; changing one side without the other would mark the wrong dirty bit.
        switch (i) {
            case 0:
                return onChangeCaptchaLoading((MutableLiveData) obj, i2);
            case 1:
                return onChangeCaptchaRequired((MutableLiveData) obj, i2);
            case 2:
                return onChangeCountry((MutableLiveData) obj, i2);
            case 3:
                return onChangeCanSubmit((MutableLiveData) obj, i2);
            case 4:
                return onChangeError((MutableLiveData) obj, i2);
            case 5:
                return onChangeViewModel((UserInformationViewModel) obj, i2);
            case 6:
                return onChangeLoading((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Dispatches by the id given to each ItemClickListener in the constructor: 2 from
        // actionsLayout resends, 3 from scrollContainer refreshes the captcha, and 4 from
        // submitButton continues. Any other id is ignored, and a null view model makes every click
        // a no-op.
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    UserInformationViewModel userInformationViewModel = this.mViewModel;
                    if (userInformationViewModel != null) {
                        userInformationViewModel.onContinueClicked();
                    }
                }
            } else {
                UserInformationViewModel userInformationViewModel2 = this.mViewModel;
                if (userInformationViewModel2 != null) {
                    userInformationViewModel2.onRefreshCaptcha();
                }
            }
        } else {
            UserInformationViewModel userInformationViewModel3 = this.mViewModel;
            if (userInformationViewModel3 != null) {
                userInformationViewModel3.onResendClicked();
            }
        }
    }

    /**
     * Handles the ActionClickListener on backImage; the id is not checked, so every callback
     * through this path retries.
     */
    @Override
    public final void onClick(int i, View view) {
        UserInformationViewModel userInformationViewModel = this.mViewModel;
        if (userInformationViewModel != null) {
            userInformationViewModel.onRetryClicked();
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only the viewModel variable id is accepted; any other id returns false without changing
        // state.
        if (BindingVariables.viewModel != i) {
            return false;
        }
        setViewModel((UserInformationViewModel) obj);
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Reading and clearing under the lock means a change arriving during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInformationViewModel userInformationViewModel = this.mViewModel;
        boolean captchaLoading;
        String inputValue;
        boolean captchaRequired;
        String phoneCode;
        boolean canSubmit;
        LiveData loadingLiveData;
        Boolean loadingValue;
        String buttonText;
        boolean loading;
        // 511 covers dirty bits 1 through 256. Bits 512 and above are set only in this local copy,
        // to record derived booleans: 512/1024 for captcha loading false/true, 2048/4096 for ready
        // false/true, and 8192/16384 for loading false/true.
        if ((511 & j) != 0) {
            // 369 = 256 + 64 + 32 + 16 + 1, covering full invalidation, loading, view model, error
            // and captcha loading, which are all the inputs to the submit button's enabled state.
            long captchaLoadingFlags = j & 369;
            if (captchaLoadingFlags != 0) {
                LiveData captchaLoadingLiveData;
                if (userInformationViewModel != null) {
                    captchaLoadingLiveData = userInformationViewModel.getCaptchaLoadingLiveData();
                } else {
                    captchaLoadingLiveData = null;
                }
                // Re-registering slot 0 on each run keeps observation on whichever LiveData the
                // current view model returns, and passing null drops it.
                updateLiveDataRegistration(0, captchaLoadingLiveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                captchaLoading = safeUnbox((captchaLoadingLiveData != null) ? (Boolean) captchaLoadingLiveData.getValue() : null);
                if (captchaLoadingFlags != 0) {
                    if (captchaLoading) {
                        j |= 1024;
                    } else {
                        j |= 512;
                    }
                }
            } else {
                captchaLoading = false;
            }
            // 416 = 256 + 128 + 32, so the input text is reread on full invalidation, a view model
            // change or a state change; it comes from a plain getter, not from observed LiveData.
            inputValue = (j & 416) != 0 && userInformationViewModel != null
                    ? userInformationViewModel.getInputValue() : null;
            // 290 = 256 + 32 + 2, for captcha required.
            if ((j & 290) != 0) {
                LiveData captchaRequiredLiveData;
                if (userInformationViewModel != null) {
                    captchaRequiredLiveData = userInformationViewModel.getCaptchaRequiredLiveData();
                } else {
                    captchaRequiredLiveData = null;
                }
                updateLiveDataRegistration(1, captchaRequiredLiveData);
                captchaRequired = safeUnbox((captchaRequiredLiveData != null) ? (Boolean) captchaRequiredLiveData.getValue() : null);
            } else {
                captchaRequired = false;
            }
            // 292 = 256 + 32 + 4; a null view model, LiveData or country leaves phoneCode null.
            if ((j & 292) != 0) {
                LiveData countryLiveData;
                if (userInformationViewModel != null) {
                    countryLiveData = userInformationViewModel.getCountryLiveData();
                } else {
                    countryLiveData = null;
                }
                updateLiveDataRegistration(2, countryLiveData);
                CountryDomainModel countryDomainModel;
                if (countryLiveData != null) {
                    countryDomainModel = (CountryDomainModel) countryLiveData.getValue();
                } else {
                    countryDomainModel = null;
                }
                if (countryDomainModel != null) {
                    phoneCode = countryDomainModel.getPhoneCode();
                } else {
                    phoneCode = null;
                }
            } else {
                phoneCode = null;
            }
            // 296 = 256 + 32 + 8, for can-submit.
            if ((j & 296) != 0) {
                LiveData canSubmitLiveData;
                if (userInformationViewModel != null) {
                    canSubmitLiveData = userInformationViewModel.getCanSubmitLiveData();
                } else {
                    canSubmitLiveData = null;
                }
                updateLiveDataRegistration(3, canSubmitLiveData);
                canSubmit = safeUnbox((canSubmitLiveData != null) ? (Boolean) canSubmitLiveData.getValue() : null);
            } else {
                canSubmit = false;
            }
            // 352 = 256 + 64 + 32; loading drives the button text and progress bar. Example: if
            // only loading changed, j is 64, so this block and the 369 block run while the 290,
            // 292, 296 and 416 updates are skipped.
            long loadingFlags = j & 352;
            if (loadingFlags != 0) {
                if (userInformationViewModel != null) {
                    loadingLiveData = userInformationViewModel.getLoadingLiveData();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(6, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = (Boolean) loadingLiveData.getValue();
                } else {
                    loadingValue = null;
                }
                loading = safeUnbox(loadingValue);
                if (loadingFlags != 0) {
                    if (loading) {
                        j |= 16384;
                    } else {
                        j |= 8192;
                    }
                }
                // The loading string is shown while loading, otherwise the submit string, looked
                // up through the button's resources.
                buttonText = this.submitButton.getResources().getString(loading ? StringRes.loadingButtonText : StringRes.submitButtonText);
            } else {
                buttonText = null;
                loadingLiveData = null;
                loadingValue = null;
                loading = false;
            }
        } else {
            captchaLoading = false;
            inputValue = null;
            captchaRequired = false;
            phoneCode = null;
            buttonText = null;
            canSubmit = false;
            loadingLiveData = null;
            loadingValue = null;
            loading = false;
        }
        // the submit button is enabled only while captcha loading is set, nothing is loading and the error flag is set
        boolean ready;
        // Bit 1024 means captcha loading is true; only then is loading reread and ready set to its
        // negation, since ready requires captcha loading anyway.
        if ((j & 1024) != 0) {
            if (userInformationViewModel != null) {
                loadingLiveData = userInformationViewModel.getLoadingLiveData();
            }
            updateLiveDataRegistration(6, loadingLiveData);
            // Falls back to loadingValue when no loading LiveData is available, and safeUnbox
            // turns a null result into false.
            loading = safeUnbox((loadingLiveData != null) ? (Boolean) loadingLiveData.getValue() : loadingValue);
            if ((j & 352) != 0) {
                j |= loading ? 16384 : 8192;
            }
            ready = !loading;
        } else {
            ready = false;
        }
        long readyFlags = j & 369;
        // Example: captcha loading true, loading false and error true set bits 1024 and 4096 and
        // enable the button. With loading true, bit 2048 is set and the button is disabled without
        // the error value being read.
        if (readyFlags != 0) {
            if (!captchaLoading) {
                ready = false;
            }
            if (readyFlags != 0) {
                if (ready) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
        } else {
            ready = false;
        }
        boolean submitEnabled;
        // The error LiveData is looked up, registered in slot 4 and read only on the ready path;
        // otherwise its value is not consulted.
        if ((j & 4096) != 0) {
            LiveData errorLiveData;
            if (userInformationViewModel != null) {
                errorLiveData = userInformationViewModel.getErrorLiveData();
            } else {
                errorLiveData = null;
            }
            updateLiveDataRegistration(4, errorLiveData);
            submitEnabled = safeUnbox((errorLiveData != null) ? (Boolean) errorLiveData.getValue() : null);
        } else {
            submitEnabled = false;
        }
        long enabledFlags = j & 369;
        // When none of the 369 bits is dirty, submitEnabled is forced false but not applied, so
        // the button keeps its current enabled state.
        if (enabledFlags == 0 || !ready) {
            submitEnabled = false;
        }
        if (enabledFlags != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Button text and progress bar visibility come from the same loading value in the same
        // pass, so they stay in step.
        if ((352 & j) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, buttonText);
            ViewBindingsKt.setVisible(this.progressBar, loading);
        }
        // Listeners and the text watcher are attached only on a full invalidation, which the
        // constructor triggers; later passes leave them in place.
        if ((256 & j) != 0) {
            ViewBindingsKt.setClickListener(this.submitButton, this.primaryClickListener);
            this.backImage.setOnClickListener(this.imageClickListener);
            ViewBindingsKt.setClickListener(this.scrollContainer, this.tertiaryClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.propertyChangedCallback);
            ViewBindingsKt.setClickListener(this.actionsLayout, this.secondaryClickListener);
        }
        // The captcha image, the refresh container, the text input and titleText share one
        // visibility switch driven by captcha required.
        if ((j & 290) != 0) {
            ViewBindingsKt.setVisible(this.imageView, captchaRequired);
            ViewBindingsKt.setVisible(this.scrollContainer, captchaRequired);
            ViewBindingsKt.setVisible(this.emailInput, captchaRequired);
            ViewBindingsKt.setVisible(this.titleText, captchaRequired);
        }
        if ((j & 292) != 0) {
            // titleView shows the selected country's phone code, or empty text when no country is
            // available.
            TextViewBindingAdapter.setText(this.titleView, phoneCode);
        }
        if ((j & 416) != 0) {
            // Writes the view model's input value into emailInput; the inverse listener carries
            // typed text the other way.
            TextViewBindingAdapter.setText(this.emailInput, inputValue);
        }
        if ((296 & j) != 0) {
            // labelText is visible only while can-submit is true.
            ViewBindingsKt.setVisible(this.labelText, canSubmit);
        }
    }

    /**
     * Registers the model as observable slot 5 before storing it, then sets bit 32 so every data
     * mask fires. It also notifies observers of the variable change and schedules a rebind.
     */
    public void setViewModel(@Nullable UserInformationViewModel userInformationViewModel) {
        updateRegistration(5, userInformationViewModel);
        this.mViewModel = userInformationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    private ContactFormBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view,
                               @NonNull Object[] objArr) {
        // 7 reserves observable slots 0 to 6 for onFieldChange; the array indices pick each view
        // in the base constructor's parameter order.
        super(dataBindingComponent, view, 7, (DefaultAppButton) objArr[9],
                (AppCompatEditText) objArr[14], (ShapeableImageView) objArr[6],
                (CoordinatorLayout) objArr[16], (AppCompatTextView) objArr[5],
                (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[3],
                (AppCompatTextView) objArr[11], (LinearLayout) objArr[2],
                (FrameLayout) objArr[15], (ConstraintLayout) objArr[13]);
        // -1 marks every bit dirty until invalidateAll at the end replaces it with the
        // full-invalidation bit.
        this.mDirtyFlags = -1;
        this.submitButton.setTag(null);
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout6 = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[1];
        this.backImage = appCompatImageView;
        appCompatImageView.setTag(null);
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) objArr[10];
        this.progressBar = materialProgressBar;
        materialProgressBar.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[4];
        this.titleView = appCompatTextView;
        appCompatTextView.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[7];
        this.scrollContainer = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        AppCompatEditText appCompatEditText = (AppCompatEditText) objArr[8];
        this.emailInput = appCompatEditText;
        appCompatEditText.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.actionsLayout.setTag(null);
        setRootTag(view);
        // Ids 4, 2 and 3 select the submit, resend and captcha-refresh branches of
        // _internalCallbackOnClick. They are assigned before invalidateAll, so the pass it
        // schedules attaches non-null listeners.
        this.primaryClickListener = new ItemClickListener(this, 4);
        this.secondaryClickListener = new ItemClickListener(this, 2);
        this.tertiaryClickListener = new ItemClickListener(this, 3);
        // backImage's listener uses id 1, which onClick ignores.
        this.imageClickListener = new ActionClickListener(this, 1);
        invalidateAll();
    }
}
