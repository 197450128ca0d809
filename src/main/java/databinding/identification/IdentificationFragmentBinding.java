/*
 * Binds an identification form sheet to a solrezo.AddPassengerViewModel through Android data
 * binding. View model LiveData values and plain getters drive text, visibility, backgrounds and
 * images. Four inputs push typed text back into the view model, and nine click listeners route
 * taps to view model actions. Each observed source owns one local field id, and a change to it
 * sets the matching bit in mDirtyFlags. executeBindings takes and clears those bits, reads only
 * the values whose masks they hit, writes only the matching views, then runs the two included
 * layout bindings. invalidateAll sets a bit that every write mask contains, and listeners are
 * attached only in a pass that carries it.
 */
package databinding.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.nordavio.common.presentation.widget.DefaultInputWithLabelView;
import app.nordavio.common.presentation.widget.ErrorView;
import app.nordavio.android.BR;

/**
 * Extends FormSheetBinding and inherits btnSave, the four inputs, avatarImage, stateOne,
 * passportOrIdContainer, progressBar, scrollContainer, summaryCard, trailingFrame and viewModel
 * from it. Implementing the ClickListener callback lets a single onClick method serve every
 * clickable view.
 */
public class IdentificationFragmentBinding extends FormSheetBinding implements callback.ClickListener.Listener {

    /**
     * Describes the two layouts included under the root layout. It is built once in the static
     * block and handed to mapBindings by the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 25 through 34, for views that mapBindings finds by id rather
     * than by binding tag. None of these views is written in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText2;
    @NonNull
    private final android.widget.LinearLayout passportContainer;
    @NonNull
    private final android.widget.LinearLayout idCardContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView checkImage;
    @NonNull
    private final android.widget.FrameLayout frontImageFrame;
    @NonNull
    private final android.widget.FrameLayout backImageFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView infoImage;
    /**
     * Shown while the view model reports loading and hidden otherwise, the reverse of btnSave;
     * both come from the isLoading block in executeBindings.
     */
    @NonNull
    private final app.nordavio.common.presentation.widget.MaterialProgressBar progressBar3;
    /**
     * Visible only while isPassportExtracting is true. Its error content comes separately from
     * getCountriesError.
     */
    @NonNull
    private final app.nordavio.common.presentation.widget.ErrorView errorView;
    /**
     * Root RelativeLayout that hosts both included layouts; it is bound to no data and only has
     * its tag cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout uploadContainer;
    @NonNull
    private final android.widget.FrameLayout ctaFrame;
    /**
     * Visible once the passport photo is loaded. Its background switches between the processed and
     * dashed drawables with getShowPassportRecognitionResult.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout placeholderLayout;
    // listeners
    @Nullable
    private final app.common.observable.DebouncedClickListener uploadFrontListener;
    /**
     * Attached to backImageFrame and built with number 6, the onClick case that calls
     * setGenderFromPicker. uploadFrontListener, just above, goes on frontImageFrame with number 5,
     * the case that calls setGenderMale.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener uploadBackListener;
    /**
     * Attached to avatarImage; its number 3 is the onClick case that calls completeAndFinish.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener cameraListener;
    /**
     * Attached to idCardContainer; number 4 is the onClick case that calls retryPendingScan.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener galleryListener;
    /**
     * Attached to infoImage; number 1 is the onClick case that calls navigateToPassengersDetail.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener infoListener;
    /**
     * Attached to btnSave; number 9 is the onClick case that calls submitPassenger.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener submitListener;
    /**
     * Attached to ctaFrame; number 2 calls completeAndFinish, the same action as number 3.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener retryListener;
    /**
     * Attached to firstInput as a click listener, alongside that input's text watcher; number 7
     * calls showBirthDatePicker.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener closeListener;
    /**
     * Attached to inputNationality; number 8 calls showNationalityPicker.
     */
    @Nullable
    private final app.common.observable.DebouncedClickListener cancelListener;

    static {
        // There are 35 slots in all. Slots 0 to 22 hold views cast directly in the private
        // constructor, the includes take the next two, and id lookups fill 25 to 34. The public
        // constructor passes the same count to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Both layouts are included inside bindings[5], the root RelativeLayout, and land in slots
        // 23 and 24. The private constructor casts those slots to
        // SolreZoBinding and InputFormBindingBase.
        sIncludes.setIncludes(5, new String[]{"view_passport_only_identification", "view_passport_or_id_identification"}, new int[]{23, 24}, new int[]{passport.LayoutIds.view_passport_only_identification, passport.LayoutIds.view_passport_or_id_identification});
        // Slots 25 to 34 are filled only through these id lookups. The private constructor passes
        // each of them up to the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(passport.ViewIds.headerFrame, 25);
        sViewsWithIds.put(passport.ViewIds.sheetContent, 26);
        sViewsWithIds.put(passport.ViewIds.subtitleText, 27);
        sViewsWithIds.put(passport.ViewIds.titleText, 28);
        sViewsWithIds.put(passport.ViewIds.descriptionText, 29);
        sViewsWithIds.put(passport.ViewIds.formContainer, 30);
        sViewsWithIds.put(passport.ViewIds.footerContainer, 31);
        sViewsWithIds.put(passport.ViewIds.footerFrame, 32);
        sViewsWithIds.put(passport.ViewIds.headerDivider, 33);
        sViewsWithIds.put(passport.ViewIds.footerShadow, 34);
    }

    // input change listeners pushing the typed text into the view model
    private androidx.databinding.InverseBindingListener passportNumberWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse listener for firstInput. It reads the input's current text and stores it
            // with setBirthDate, the same property executeBindings writes back into firstInput, so
            // the input and birthDate form a two-way pair. With no view model, nothing is stored.
            String firstInputText = DefaultInputWithLabelView.readContent(firstInput);
            solrezo.AddPassengerViewModel viewModel = IdentificationFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setBirthDate(firstInputText);
            }
        }
    };
    /**
     * Pairs secondInput with the view model's first name. Typed text goes to setFirstName, and
     * getFirstName flows back into secondInput when the firstName property or the view model
     * changes.
     */
    private androidx.databinding.InverseBindingListener secondNumberWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String secondInputText = DefaultInputWithLabelView.readContent(secondInput);
            solrezo.AddPassengerViewModel viewModel = IdentificationFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFirstName(secondInputText);
            }
        }
    };
    /**
     * Pairs thirdInput with setLastName and getLastName in the same way. Because of the null
     * check, edits made before setViewModel are not stored.
     */
    private androidx.databinding.InverseBindingListener expiryDateWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String thirdInputText = DefaultInputWithLabelView.readContent(thirdInput);
            solrezo.AddPassengerViewModel viewModel = IdentificationFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setLastName(thirdInputText);
            }
        }
    };
    /**
     * Like the other three watchers, it is attached through bindContentListener only in a pass
     * that carries the full-refresh bit 0x200000.
     */
    private androidx.databinding.InverseBindingListener nationalityWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inputNationality pairs with setNationalityName here and with getNationalityName in
            // executeBindings.
            String fourthInputText = DefaultInputWithLabelView.readContent(inputNationality);
            solrezo.AddPassengerViewModel viewModel = IdentificationFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setNationalityName(fourthInputText);
            }
        }
    };
    /**
     * Pending-change bits, always read and written under synchronized(this). Bit 1 << n belongs to
     * local field id n (0 to 16). Bits 0x20000 to 0x100000 are the view model's firstName,
     * lastName, birthDate and nationalityName properties, and 0x200000 requests a full refresh.
     * The initial -1 is replaced by invalidateAll at the end of the private constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Locates all 35 views with mapBindings, using the include and id tables built in the static
     * block, and hands the resulting array to the private constructor.
     */
    public IdentificationFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                         @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds));
    }

    private IdentificationFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // 17 is the number of local field ids this binding tracks, matching cases 0 to 16 in
        // onFieldChange.
        super(bindingComponent, root, 17
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (android.view.View) bindings[34]
                , (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[20]
                , (DefaultInputWithLabelView) bindings[18]
                , (DefaultInputWithLabelView) bindings[14]
                , (DefaultInputWithLabelView) bindings[15]
                , (DefaultInputWithLabelView) bindings[19]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
                , (SolreZoBinding) bindings[23]
                , (InputFormBindingBase) bindings[24]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (android.widget.FrameLayout) bindings[25]
                , (android.view.View) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (app.nordavio.common.presentation.widget.BottomSheetContentViewGroup) bindings[26]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[31]
        );
        // Each view taken from a tagged slot has its binding tag cleared once it is stored, since
        // the tag was needed only for mapBindings to locate it.
        this.btnSave.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.inputNationality.setTag(null);
        this.titleText2 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText2.setTag(null);
        this.passportContainer = (android.widget.LinearLayout) bindings[11];
        this.passportContainer.setTag(null);
        this.idCardContainer = (android.widget.LinearLayout) bindings[12];
        this.idCardContainer.setTag(null);
        this.checkImage = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.checkImage.setTag(null);
        this.frontImageFrame = (android.widget.FrameLayout) bindings[16];
        this.frontImageFrame.setTag(null);
        this.backImageFrame = (android.widget.FrameLayout) bindings[17];
        this.backImageFrame.setTag(null);
        this.infoImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.infoImage.setTag(null);
        this.progressBar3 = (app.nordavio.common.presentation.widget.MaterialProgressBar) bindings[21];
        this.progressBar3.setTag(null);
        this.errorView = (app.nordavio.common.presentation.widget.ErrorView) bindings[22];
        this.errorView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[5];
        this.rootLayout.setTag(null);
        this.uploadContainer = (android.widget.LinearLayout) bindings[7];
        this.uploadContainer.setTag(null);
        this.ctaFrame = (android.widget.FrameLayout) bindings[8];
        this.ctaFrame.setTag(null);
        this.placeholderLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.placeholderLayout.setTag(null);
        this.avatarImage.setTag(null);
        // Registers both included bindings as contained in this one. hasPendingBindings,
        // invalidateAll, setLifecycleOwner and executeBindings all forward to them as well.
        setContainedBinding(this.stateOne);
        setContainedBinding(this.passportOrIdContainer);
        this.progressBar.setTag(null);
        this.scrollContainer.setTag(null);
        this.summaryCard.setTag(null);
        this.trailingFrame.setTag(null);
        // Associates this binding with its root view, so the binding can be looked up from that
        // view.
        setRootTag(root);
        // listeners
        uploadFrontListener = new callback.ClickListener(this, 5);
        uploadBackListener = new callback.ClickListener(this, 6);
        cameraListener = new callback.ClickListener(this, 3);
        galleryListener = new callback.ClickListener(this, 4);
        infoListener = new callback.ClickListener(this, 1);
        submitListener = new callback.ClickListener(this, 9);
        retryListener = new callback.ClickListener(this, 2);
        closeListener = new callback.ClickListener(this, 7);
        cancelListener = new callback.ClickListener(this, 8);
        // Runs last, after every view and listener field is assigned, so the first binding pass
        // carries the full-refresh bit and has non-null listeners to attach.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock. The included bindings are asked
        // afterwards, outside it, so pending work in either include also counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stateOne.hasPendingBindings()) {
            return true;
        }
        if (passportOrIdContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any earlier bits. Nothing is lost, because
            // every write mask in executeBindings contains 0x200000.
            mDirtyFlags = 0x200000L;
        }
        // The includes keep their own flags, so they are invalidated separately before the rebind
        // is requested.
        stateOne.invalidateAll();
        passportOrIdContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts only BR.viewModel; for any other id it stores nothing and returns false. A value of
     * another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((solrezo.AddPassengerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable solrezo.AddPassengerViewModel ViewModel) {
        // Points local id 15 at the new view model, so its property notifications arrive through
        // onFieldChange in onChangeViewModel.
        updateRegistration(15, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8000 appears in every read and write mask except the listener-attachment one, so a
            // new view model refreshes all data-bound views without reattaching listeners or
            // watchers.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules a pass that
        // will see the 0x8000 bit set just before.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from local field id n to the handler that sets bit 1 << n. Unknown ids
     * return false, meaning nothing was marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeExpiryDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeSubmitStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeRetryStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeBackImage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeNationality((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeFrontImage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeErrorState((InputFormBindingBase) object, fieldId);
            case 9:
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10:
                return onChangeLiveDataItem((SolreZoBinding) object, fieldId);
            case 11:
                return onChangeVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12:
                return onChangeImageLoaded((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13:
                return onChangeIsPassportUploading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14:
                return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15:
                return onChangeViewModel((solrezo.AddPassengerViewModel) object, fieldId);
            case 16:
                return onChangeStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Handles local id 0, which executeBindings registers as viewModel.isSubmitting(). Only
     * BR._all counts, the id that LiveData changes are reported with. Bit 0x1 feeds the scroll
     * container and progressBar masks.
     */
    private boolean onChangeName(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 1, registered as isPassportPhotoLoaded(). Bit 0x2 refreshes the
     * uploadContainer and placeholderLayout visibility.
     */
    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 2, registered as getStatusMessage(). Bit 0x4 refreshes the text of
     * titleText2.
     */
    private boolean onChangeExpiryDate(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 3, registered as getCurrentImage(). Bit 0x8 reloads the bitmap shown in
     * avatarImage.
     */
    private boolean onChangeSubmitStatus(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 4, registered as isMale(). Bit 0x10 swaps the selected and unselected
     * backgrounds of the front and back image frames.
     */
    private boolean onChangeRetryStatus(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 5, registered as getCountriesError(). Bit 0x20 pushes the new error
     * parameter into errorView.
     */
    private boolean onChangeBackImage(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 6, registered as getIdentificationMode(). Bit 0x40 decides which included
     * layout is visible.
     */
    private boolean onChangeNationality(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 7, registered as getIdCardNumberVisible(). Bit 0x80 toggles trailingFrame.
     */
    private boolean onChangeFrontImage(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 carries an InputFormBindingBase, the type of passportOrIdContainer. Bit 0x100
     * lies outside the read mask in executeBindings, so a pass with only this bit reads no values
     * and just runs the included bindings.
     */
    private boolean onChangeErrorState(InputFormBindingBase InputFormBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 9, registered as getShowPassportRecognitionError(). Bit 0x200 toggles
     * idCardContainer.
     */
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 carries a SolreZoBinding, the type of stateOne. Like 0x100, bit 0x400 triggers
     * no reads, only the included bindings' own passes.
     */
    private boolean onChangeLiveDataItem(SolreZoBinding TopicItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 11, registered as isFormValid(). Bit 0x800 sets whether btnSave is enabled.
     */
    private boolean onChangeVisibility(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 12, registered as getShowPassportRecognitionResult(). Bit 0x1000 drives
     * checkImage, the placeholder background and the avatar alpha.
     */
    private boolean onChangeImageLoaded(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 13, registered as isPassportUploading(). Bit 0x2000 toggles
     * passportContainer.
     */
    private boolean onChangeIsPassportUploading(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 14, registered as isPassportExtracting(). Bit 0x4000 drives errorView
     * visibility and, together with isSubmitting, the scroll container.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15 is the view model itself. BR._all refreshes everything bound to it, while each
     * of the four named properties sets its own bit so only the matching input is rewritten. For
     * example, BR.lastName sets 0x40000; of the write masks only 0x248000 contains it, so only
     * thirdInput is reassigned. Any other property id returns false.
     */
    private boolean onChangeViewModel(solrezo.AddPassengerViewModel UpcomingTripViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.firstName) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == BR.lastName) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == BR.birthDate) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == BR.nationalityName) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 16, registered as isLoading(). Bit 0x10000 swaps btnSave and progressBar3
     * and also feeds the progressBar mask.
     */
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData ObservableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to both included bindings too. LiveData registered through
     * updateLiveDataRegistration is observed only once a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stateOne.setLifecycleOwner(lifecycleOwner);
        passportOrIdContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Works in two halves. First, for each dirty group, it reads the view model value and
     * re-registers the LiveData it came from. Then it writes to a view only where that view's mask
     * meets the flags. Some decisions OR extra high bits into the local copy of the flags, which
     * later blocks in the same pass test; those bits never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock means a change arriving during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        solrezo.AddPassengerViewModel viewModel = this.viewModel;
        // 8 is View.GONE; 0, used throughout this method, is View.VISIBLE.
        int hiddenVisibility = 8;
        androidx.lifecycle.MutableLiveData isSubmitting = null;
        float avatarAlpha = 0.0F;
        String lastName;
        Boolean isPassportUploadInProgressValue;
        androidx.lifecycle.LiveData isPassportUploadInProgress;
        boolean isLoadingValue;
        Bitmap passportPhotoBitmap;
        Drawable frontImageFrameBackground;
        Drawable backImageFrameBackground;
        boolean isPassportPhotoMissing;
        ErrorView.ErrorParam errorViewErrorParamValue;
        boolean documentTypePASSPORT_ONLY;
        String nationalityName;
        String birthDate;
        Drawable placeholderBackground;
        int errorViewVisibility;
        String statusMessage;
        Boolean isSubmittingValue;
        boolean isSubmittingFlag;
        boolean isIdCardNumberVisible;
        boolean isPassportUploadingValue;
        int confirmButtonVisibility;
        boolean isNotSubmitting;
        boolean isFormValidValue;
        boolean documentTypePASSPORT_OR_ID;
        String firstName;
        boolean isPassportPhotoLoaded;
        int progressBar3Visibility;
        boolean isPassportProcessedValue;
        boolean isPassportUploadFailed;

        // 0x3ffaff covers bits 0 to 21 except 0x100 and 0x400, the two included-binding ids. When
        // only those are set, every value takes its default and no view here is written.
        if ((0x3ffaffL & dirtyFlags) != 0L) {
            // birthDate, firstName, lastName and nationalityName are plain getters with no
            // LiveData registration. They are re-read only on a full pass, a new view model, or
            // their own property bit.
            if ((dirtyFlags & 0x288000L) != 0L && viewModel != null) {
                // read viewModel.getBirthDate()
                birthDate = viewModel.getBirthDate();
            } else {
                birthDate = null;
            }
            // 0x20c001 includes the isPassportExtracting bit 0x4000, because the scroll container
            // depends on both values and needs isNotSubmitting whenever either one changes.
            long submittingFlags = dirtyFlags & 0x20c001L;
            if (submittingFlags != 0L) {
                // read viewModel.isSubmitting()
                if (viewModel != null) {
                    isSubmitting = viewModel.isSubmitting();
                } else {
                    isSubmitting = null;
                }
                // Each LiveData read is registered under its fixed local id, so a later change to
                // it returns through onFieldChange with that id.
                updateLiveDataRegistration(0, isSubmitting);
                if (isSubmitting != null) {
                    isSubmittingValue = (Boolean) isSubmitting.getValue();
                } else {
                    isSubmittingValue = null;
                }
                // safeUnbox turns a null Boolean, whether from a missing view model or an unset
                // LiveData, into false.
                isSubmittingFlag = androidx.databinding.ViewDataBinding.safeUnbox(isSubmittingValue);
                isNotSubmitting = !isSubmittingFlag;
                if (submittingFlags != 0L) {
                    if (!isSubmittingFlag) {
                        // Not submitting sets 0x200000000, which the block after the read section
                        // tests before deriving the scroll container from isPassportExtracting.
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                isSubmitting = null;
                isSubmittingValue = null;
                isSubmittingFlag = false;
                isNotSubmitting = false;
            }
            // Photo-loaded and photo-missing are always opposites and are written under the same
            // mask, so uploadContainer and placeholderLayout are never shown together.
            if ((dirtyFlags & 0x208002L) != 0L) {
                // read viewModel.isPassportPhotoLoaded()
                androidx.lifecycle.LiveData isPassportPhotoLoadedFlag;
                if (viewModel != null) {
                    isPassportPhotoLoadedFlag = viewModel.isPassportPhotoLoaded();
                } else {
                    isPassportPhotoLoadedFlag = null;
                }
                updateLiveDataRegistration(1, isPassportPhotoLoadedFlag);
                isPassportPhotoLoaded = androidx.databinding.ViewDataBinding.safeUnbox(isPassportPhotoLoadedFlag != null ? (Boolean) isPassportPhotoLoadedFlag.getValue() : null);
                isPassportPhotoMissing = androidx.databinding.ViewDataBinding.safeUnbox(!isPassportPhotoLoaded);
            } else {
                isPassportPhotoLoaded = false;
                isPassportPhotoMissing = false;
            }
            if ((dirtyFlags & 0x208004L) != 0L) {
                // read viewModel.getStatusMessage()
                androidx.lifecycle.LiveData statusMessageLive;
                if (viewModel != null) {
                    statusMessageLive = viewModel.getStatusMessage();
                } else {
                    statusMessageLive = null;
                }
                // A null or unset message is carried through as null to the titleText2 text
                // adapter.
                updateLiveDataRegistration(2, statusMessageLive);
                if (statusMessageLive != null) {
                    statusMessage = (String) statusMessageLive.getValue();
                } else {
                    statusMessage = null;
                }
            } else {
                statusMessage = null;
            }
            // read viewModel.getLastName()
            lastName = (dirtyFlags & 0x248000L) != 0L && viewModel != null ? viewModel.getLastName() : null;
            if ((dirtyFlags & 0x228000L) != 0L && viewModel != null) {
                // read viewModel.getFirstName()
                firstName = viewModel.getFirstName();
            } else {
                firstName = null;
            }
            // With no view model or an empty LiveData, the bitmap stays null and is still passed
            // to loadBitmap under this mask.
            if ((dirtyFlags & 0x208008L) != 0L) {
                // read viewModel.getCurrentImage()
                androidx.lifecycle.LiveData passportPhotoBitmapLive;
                if (viewModel != null) {
                    passportPhotoBitmapLive = viewModel.getCurrentImage();
                } else {
                    passportPhotoBitmapLive = null;
                }
                updateLiveDataRegistration(3, passportPhotoBitmapLive);
                if (passportPhotoBitmapLive != null) {
                    passportPhotoBitmap = (Bitmap) passportPhotoBitmapLive.getValue();
                } else {
                    passportPhotoBitmap = null;
                }
            } else {
                passportPhotoBitmap = null;
            }
            // isMale decides which frame gets selectedBackground. True gives it to the front frame
            // and unselectedBackground to the back frame; false gives the reverse, so exactly one
            // frame receives selectedBackground.
            long isMaleFlags = dirtyFlags & 0x208010L;
            if (isMaleFlags != 0L) {
                // read viewModel.isMale()
                androidx.lifecycle.LiveData isMale;
                if (viewModel != null) {
                    isMale = viewModel.isMale();
                } else {
                    isMale = null;
                }
                updateLiveDataRegistration(4, isMale);
                boolean isMaleValue = androidx.databinding.ViewDataBinding.safeUnbox(isMale != null ? (Boolean) isMale.getValue() : null);
                if (isMaleFlags != 0L) {
                    dirtyFlags |= isMaleValue ? 549764202496L : 274882101248L;
                }
                frontImageFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(frontImageFrame.getContext(), isMaleValue ? app.common.strings.DrawableIds.selectedBackground : app.common.strings.DrawableIds.unselectedBackground);
                backImageFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(backImageFrame.getContext(), isMaleValue ? app.common.strings.DrawableIds.unselectedBackground : app.common.strings.DrawableIds.selectedBackground);
            } else {
                frontImageFrameBackground = null;
                backImageFrameBackground = null;
            }
            if ((dirtyFlags & 0x208020L) != 0L) {
                // read viewModel.getCountriesError()
                androidx.lifecycle.LiveData errorLive;
                if (viewModel != null) {
                    errorLive = viewModel.getCountriesError();
                } else {
                    errorLive = null;
                }
                updateLiveDataRegistration(5, errorLive);
                if (errorLive != null) {
                    errorViewErrorParamValue = (ErrorView.ErrorParam) errorLive.getValue();
                } else {
                    errorViewErrorParamValue = null;
                }
            } else {
                errorViewErrorParamValue = null;
            }
            // A null mode, or any value other than the two compared here, leaves both flags false
            // and hides both included layouts.
            if ((dirtyFlags & 0x208040L) != 0L) {
                // read viewModel.getIdentificationMode()
                androidx.lifecycle.LiveData documentTypeLive;
                if (viewModel != null) {
                    documentTypeLive = viewModel.getIdentificationMode();
                } else {
                    documentTypeLive = null;
                }
                updateLiveDataRegistration(6, documentTypeLive);
                solrezo.IdentificationMode documentType;
                if (documentTypeLive != null) {
                    documentType = (solrezo.IdentificationMode) documentTypeLive.getValue();
                } else {
                    documentType = null;
                }
                documentTypePASSPORT_OR_ID = documentType == solrezo.IdentificationMode.PASSPORT_OR_ID;
                documentTypePASSPORT_ONLY = documentType == solrezo.IdentificationMode.PASSPORT_ONLY;
            } else {
                documentTypePASSPORT_ONLY = false;
                documentTypePASSPORT_OR_ID = false;
            }
            if ((dirtyFlags & 0x208080L) != 0L) {
                // read viewModel.getIdCardNumberVisible()
                androidx.lifecycle.LiveData idCardNumberVisible;
                if (viewModel != null) {
                    idCardNumberVisible = viewModel.getIdCardNumberVisible();
                } else {
                    idCardNumberVisible = null;
                }
                updateLiveDataRegistration(7, idCardNumberVisible);
                isIdCardNumberVisible = androidx.databinding.ViewDataBinding.safeUnbox(idCardNumberVisible != null ? (Boolean) idCardNumberVisible.getValue() : null);
            } else {
                isIdCardNumberVisible = false;
            }
            // 0x100000 is the nationalityName property bit, so only this read and the
            // inputNationality write react to it.
            if ((dirtyFlags & 0x308000L) != 0L && viewModel != null) {
                // read viewModel.getNationalityName()
                nationalityName = viewModel.getNationalityName();
            } else {
                nationalityName = null;
            }
            // The value controls idCardContainer, which is also the view whose taps call
            // retryPendingScan.
            if ((dirtyFlags & 0x208200L) != 0L) {
                // read viewModel.getShowPassportRecognitionError()
                androidx.lifecycle.LiveData passportUploadFailedLive;
                if (viewModel != null) {
                    passportUploadFailedLive = viewModel.getShowPassportRecognitionError();
                } else {
                    passportUploadFailedLive = null;
                }
                updateLiveDataRegistration(9, passportUploadFailedLive);
                isPassportUploadFailed = androidx.databinding.ViewDataBinding.safeUnbox(passportUploadFailedLive != null ? (Boolean) passportUploadFailedLive.getValue() : null);
            } else {
                isPassportUploadFailed = false;
            }
            // A null or unset value unboxes to false and leaves btnSave disabled.
            if ((dirtyFlags & 0x208800L) != 0L) {
                // read viewModel.isFormValid()
                androidx.lifecycle.LiveData isFormValid;
                if (viewModel != null) {
                    isFormValid = viewModel.isFormValid();
                } else {
                    isFormValid = null;
                }
                updateLiveDataRegistration(11, isFormValid);
                isFormValidValue = androidx.databinding.ViewDataBinding.safeUnbox(isFormValid != null ? (Boolean) isFormValid.getValue() : null);
            } else {
                isFormValidValue = false;
            }
            // One value drives three views. True shows checkImage, uses the processed drawable and
            // gives the avatar alpha 1.0; false hides checkImage, uses the dashed drawable and
            // gives alpha 0.5. A null result unboxes to false, so the avatar is drawn at 0.5.
            long processedFlags = dirtyFlags & 0x209000L;
            if (processedFlags != 0L) {
                // read viewModel.getShowPassportRecognitionResult()
                androidx.lifecycle.LiveData isPassportProcessed;
                if (viewModel != null) {
                    isPassportProcessed = viewModel.getShowPassportRecognitionResult();
                } else {
                    isPassportProcessed = null;
                }
                updateLiveDataRegistration(12, isPassportProcessed);
                isPassportProcessedValue = androidx.databinding.ViewDataBinding.safeUnbox(isPassportProcessed != null ? (Boolean) isPassportProcessed.getValue() : null);
                if (processedFlags != 0L) {
                    dirtyFlags |= isPassportProcessedValue ? 2336462209024L : 1168231104512L;
                }
                if (isPassportProcessedValue) {
                    avatarAlpha = 1.0F;
                } else {
                    avatarAlpha = 0.5F;
                }
                placeholderBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(placeholderLayout.getContext(), isPassportProcessedValue ? app.common.strings.DrawableIds.processedBackground : app.common.strings.DrawableIds.dashedBackground);
            } else {
                placeholderBackground = null;
                isPassportProcessedValue = false;
            }
            if ((dirtyFlags & 0x20a000L) != 0L) {
                // read viewModel.isPassportUploading()
                androidx.lifecycle.LiveData isPassportUploading;
                if (viewModel != null) {
                    isPassportUploading = viewModel.isPassportUploading();
                } else {
                    isPassportUploading = null;
                }
                updateLiveDataRegistration(13, isPassportUploading);
                isPassportUploadingValue = androidx.databinding.ViewDataBinding.safeUnbox(isPassportUploading != null ? (Boolean) isPassportUploading.getValue() : null);
            } else {
                isPassportUploadingValue = false;
            }
            // errorView is VISIBLE only while isPassportExtracting is true, and GONE otherwise,
            // including when the value is null.
            long uploadInProgressFlags = dirtyFlags & 0x20c000L;
            if (uploadInProgressFlags != 0L) {
                // read viewModel.isPassportExtracting()
                if (viewModel != null) {
                    isPassportUploadInProgress = viewModel.isPassportExtracting();
                } else {
                    isPassportUploadInProgress = null;
                }
                updateLiveDataRegistration(14, isPassportUploadInProgress);
                if (isPassportUploadInProgress != null) {
                    isPassportUploadInProgressValue = (Boolean) isPassportUploadInProgress.getValue();
                } else {
                    isPassportUploadInProgressValue = null;
                }
                boolean uploadInProgress = androidx.databinding.ViewDataBinding.safeUnbox(isPassportUploadInProgressValue);
                if (uploadInProgressFlags != 0L) {
                    dirtyFlags |= uploadInProgress ? 536870912L : 268435456L;
                }
                if (!uploadInProgress) {
                    errorViewVisibility = 8;
                } else {
                    errorViewVisibility = 0;
                }
            } else {
                isPassportUploadInProgress = null;
                isPassportUploadInProgressValue = null;
                errorViewVisibility = 0;
            }
            // 0x218001 also pulls in isSubmitting's bit 0x1, because the progressBar decision
            // later combines loading and submitting.
            if ((dirtyFlags & 0x218001L) != 0L) {
                // read viewModel.isLoading()
                androidx.lifecycle.LiveData isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading();
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(16, isLoading);
                isLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                if ((dirtyFlags & 0x218000L) != 0L) {
                    dirtyFlags |= isLoadingValue ? 2181038080L : 1090519040L;
                }
                // When not loading, this sets the bit that the isSubmitting re-read after the read
                // section tests, so the submitting value is available even if only isLoading
                // changed.
                if ((dirtyFlags & 0x218001L) != 0L) {
                    dirtyFlags |= isLoadingValue ? 34359738368L : 17179869184L;
                }
                // While loading, btnSave is GONE and progressBar3 is VISIBLE; otherwise the
                // reverse. Both are applied only under 0x218000, so a change in isSubmitting alone
                // leaves them untouched.
                if ((dirtyFlags & 0x218000L) != 0L) {
                    // read value ? GONE : VISIBLE, and the opposite for the progress bar
                    confirmButtonVisibility = isLoadingValue ? 8 : 0;
                    progressBar3Visibility = isLoadingValue ? 0 : 8;
                } else {
                    progressBar3Visibility = 0;
                    confirmButtonVisibility = 0;
                }
            } else {
                isLoadingValue = false;
                progressBar3Visibility = 0;
                confirmButtonVisibility = 0;
            }
        } else {
            // Nothing this binding observes changed, so every value falls back to a default. None
            // of them is written, because no write mask matches these flags.
            lastName = null;
            statusMessage = null;
            nationalityName = null;
            birthDate = null;
            firstName = null;
            isSubmittingValue = null;
            isPassportUploadInProgress = null;
            isPassportUploadInProgressValue = null;
            placeholderBackground = null;
            frontImageFrameBackground = null;
            backImageFrameBackground = null;
            errorViewErrorParamValue = null;
            passportPhotoBitmap = null;
            isLoadingValue = false;
            isFormValidValue = false;
            isPassportUploadingValue = false;
            isPassportUploadFailed = false;
            isPassportProcessedValue = false;
            progressBar3Visibility = 0;
            confirmButtonVisibility = 0;
            isIdCardNumberVisible = false;
            documentTypePASSPORT_OR_ID = false;
            documentTypePASSPORT_ONLY = false;
            isPassportPhotoLoaded = false;
            errorViewVisibility = 0;
            isSubmittingFlag = false;
            isNotSubmitting = false;
            avatarAlpha = 0.0F;
            isPassportPhotoMissing = false;
        }
        // Supplies isSubmittingFlag for the progressBar when the read section skipped
        // isSubmitting. For example, isLoading turns false while isSubmitting holds true: the
        // flags are 0x10000, the submitting block took its else branch and left false, but this
        // block reads true and the progressBar stays VISIBLE.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            androidx.lifecycle.LiveData isSubmittingLive = viewModel != null ? viewModel.isSubmitting() : isSubmitting;
            updateLiveDataRegistration(0, isSubmittingLive);
            isSubmittingFlag = androidx.databinding.ViewDataBinding.safeUnbox(isSubmittingLive != null ? (Boolean) isSubmittingLive.getValue() : isSubmittingValue);
        }
        boolean showProgressBar;
        boolean showScrollContainer;
        // Runs only when not submitting. It re-reads isPassportExtracting because the read section
        // fetches that value only under 0x20c000, which a change to isSubmitting alone does not
        // meet.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            androidx.lifecycle.LiveData uploadInProgressLive = viewModel != null ? viewModel.isPassportExtracting() : isPassportUploadInProgress;
            updateLiveDataRegistration(14, uploadInProgressLive);
            boolean uploadInProgress = androidx.databinding.ViewDataBinding.safeUnbox(uploadInProgressLive != null ? (Boolean) uploadInProgressLive.getValue() : isPassportUploadInProgressValue);
            if ((dirtyFlags & 0x20c000L) != 0L) {
                dirtyFlags |= uploadInProgress ? 536870912L : 268435456L;
            }
            showProgressBar = true;
            showScrollContainer = !uploadInProgress;
        } else {
            showProgressBar = true;
            showScrollContainer = false;
        }
        // If isSubmitting and isPassportExtracting are both false, showScrollContainer is true and
        // the container is VISIBLE; if either is true, it is GONE.
        long scrollFlags = dirtyFlags & 0x20c001L;
        int scrollContainerVisibility;
        if (scrollFlags != 0L) {
            // the scroll container shows only while neither submitting nor uploading
            if (!isNotSubmitting) {
                showScrollContainer = false;
            }
            if (scrollFlags != 0L) {
                dirtyFlags |= showScrollContainer ? 134217728L : 67108864L;
            }
            if (!showScrollContainer) {
                scrollContainerVisibility = 8;
            } else {
                scrollContainerVisibility = 0;
            }
        } else {
            scrollContainerVisibility = 0;
        }
        long progressFlags = dirtyFlags & 0x218001L;
        int progressBarVisibility;
        // If isLoading and isSubmitting are both false, showProgressBar becomes false and
        // progressBar gets hiddenVisibility. If loading is true, the initial true is kept and the
        // bar is VISIBLE.
        if (progressFlags != 0L) {
            // the progress bar shows while loading or submitting
            if (!isLoadingValue) {
                showProgressBar = isSubmittingFlag;
            }
            if (progressFlags != 0L) {
                dirtyFlags |= showProgressBar ? 8796093022208L : 4398046511104L;
            }
            progressBarVisibility = showProgressBar ? 0 : hiddenVisibility;
        } else {
            progressBarVisibility = 0;
        }
        // btnSave's enabled state follows isFormValid and is applied separately from its
        // visibility, which follows isLoading.
        if ((dirtyFlags & 0x208800L) != 0L) {
            btnSave.setEnabled(isFormValidValue);
        }
        // Written only under 0x218000, the same mask that computed these two values, so the
        // fallback zeros from the else branches never reach the views.
        if ((dirtyFlags & 0x218000L) != 0L) {
            btnSave.setVisibility(confirmButtonVisibility);
            progressBar3.setVisibility(progressBar3Visibility);
        }

        // listeners
        if ((0x200000L & dirtyFlags) != 0L) {
            // Listeners and inverse watchers are attached only in a full-refresh pass. Replacing
            // the view model does not reattach them; the watchers and onClick read this.viewModel
            // at event time instead.
            app.common.visibility.ViewBindingsKt.setClickListener(btnSave, submitListener);
            DefaultInputWithLabelView.bindContentListener(firstInput, passportNumberWatcher);
            // firstInput gets both a text watcher and a click listener, so a tap calls
            // showBirthDatePicker while typed text still reaches setBirthDate.
            app.common.visibility.ViewBindingsKt.setClickListener(firstInput, closeListener);
            DefaultInputWithLabelView.bindContentListener(secondInput, secondNumberWatcher);
            DefaultInputWithLabelView.bindContentListener(thirdInput, expiryDateWatcher);
            DefaultInputWithLabelView.bindContentListener(inputNationality, nationalityWatcher);
            app.common.visibility.ViewBindingsKt.setClickListener(inputNationality, cancelListener);
            app.common.visibility.ViewBindingsKt.setClickListener(idCardContainer, galleryListener);
            app.common.visibility.ViewBindingsKt.setClickListener(frontImageFrame, uploadFrontListener);
            app.common.visibility.ViewBindingsKt.setClickListener(backImageFrame, uploadBackListener);
            app.common.visibility.ViewBindingsKt.setClickListener(infoImage, infoListener);
            app.common.visibility.ViewBindingsKt.setClickListener(ctaFrame, retryListener);
            app.common.visibility.ViewBindingsKt.setClickListener(avatarImage, cameraListener);
        }
        if ((dirtyFlags & 0x288000L) != 0L) {
            // A null value is written as an empty string, so a missing view model clears the input
            // instead of leaving earlier text in place.
            DefaultInputWithLabelView.assignContent(firstInput, birthDate != null ? birthDate : "");
        }
        if ((dirtyFlags & 0x228000L) != 0L) {
            DefaultInputWithLabelView.assignContent(secondInput, firstName != null ? firstName : "");
        }
        if ((dirtyFlags & 0x248000L) != 0L) {
            DefaultInputWithLabelView.assignContent(thirdInput, lastName != null ? lastName : "");
        }
        if ((0x308000L & dirtyFlags) != 0L) {
            DefaultInputWithLabelView.assignContent(inputNationality, nationalityName != null ? nationalityName : "");
        }
        if ((dirtyFlags & 0x208004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText2, statusMessage);
        }
        if ((0x20a000L & dirtyFlags) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(passportContainer, isPassportUploadingValue);
        }
        if ((0x208200L & dirtyFlags) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(idCardContainer, isPassportUploadFailed);
        }
        if ((0x209000L & dirtyFlags) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(checkImage, isPassportProcessedValue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(placeholderLayout, placeholderBackground);
            // Alpha is set only on SDK 11 and above, where View.setAlpha exists.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                avatarImage.setAlpha(avatarAlpha);
            }
        }
        if ((dirtyFlags & 0x208010L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(frontImageFrame, frontImageFrameBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(backImageFrame, backImageFrameBackground);
        }
        // Uses the same mask as the isPassportExtracting read, so errorViewVisibility here is
        // always the computed value.
        if ((dirtyFlags & 0x20c000L) != 0L) {
            errorView.setVisibility(errorViewVisibility);
        }
        // setError runs under its own mask, so a countries error can be set while errorView is
        // GONE and shows with it once extraction starts.
        if ((dirtyFlags & 0x208020L) != 0L) {
            errorView.setError(errorViewErrorParamValue);
        }
        if ((dirtyFlags & 0x208002L) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(uploadContainer, isPassportPhotoMissing);
            app.common.visibility.ViewBindingsKt.setVisible(placeholderLayout, isPassportPhotoLoaded);
        }
        // Reloads whenever the current image, the view model or a full refresh changes, even when
        // the bitmap is null.
        if ((dirtyFlags & 0x208008L) != 0L) {
            app.common.visibility.ViewBindingsKt.loadBitmap(avatarImage, passportPhotoBitmap);
        }
        // The included bindings receive the view model through different setters, setPresenter and
        // setViewModel. Their own executeBindings runs at the end of this pass.
        if ((0x208000L & dirtyFlags) != 0L) {
            stateOne.setPresenter(viewModel);
            passportOrIdContainer.setViewModel(viewModel);
        }
        // One include is shown for PASSPORT_ONLY and the other for PASSPORT_OR_ID; for any other
        // mode neither is shown.
        if ((0x208040L & dirtyFlags) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(stateOne.getRoot(), documentTypePASSPORT_ONLY);
            app.common.visibility.ViewBindingsKt.setVisible(passportOrIdContainer.getRoot(), documentTypePASSPORT_OR_ID);
        }
        // Each of the two visibilities here is written under the mask that computed it, so a
        // default value is never applied.
        if ((dirtyFlags & 0x218001L) != 0L) {
            progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x20c001L) != 0L) {
            scrollContainer.setVisibility(scrollContainerVisibility);
        }
        if ((dirtyFlags & 0x208080L) != 0L) {
            app.common.visibility.ViewBindingsKt.setVisible(this.trailingFrame, isIdCardNumberVisible);
        }
        // Runs last, after the includes' variables and visibility are set in this pass, so they
        // bind against the current view model.
        androidx.databinding.ViewDataBinding.executeBindingsOn(stateOne);
        androidx.databinding.ViewDataBinding.executeBindingsOn(passportOrIdContainer);
    }

    /**
     * Receives the number a listener was built with and dispatches it to one view model action.
     * Every case reads this.viewModel at tap time and does nothing when it is null, so taps before
     * setViewModel are ignored.
     */
    @Override
    public final void onClick(int viewNumber, android.view.View view) {
        switch (viewNumber) {
            // Number 1 comes from infoImage.
            case 1: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.navigateToPassengersDetail();
                }
                break;
            }
            // Numbers 2 and 3, from ctaFrame and avatarImage, both call completeAndFinish.
            case 2: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.completeAndFinish();
                }
                break;
            }
            case 3: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.completeAndFinish();
                }
                break;
            }
            // Number 4 comes from idCardContainer, which is visible only while
            // getShowPassportRecognitionError is true.
            case 4: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.retryPendingScan();
                }
                break;
            }
            // Number 5 comes from frontImageFrame, which gets the selected background when isMale
            // is true.
            case 5: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setGenderMale();
                }
                break;
            }
            // Number 6 comes from backImageFrame, which gets the selected background when isMale
            // is false.
            case 6: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setGenderFromPicker();
                }
                break;
            }
            // Number 7 comes from firstInput, the input paired with birthDate.
            case 7: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showBirthDatePicker();
                }
                break;
            }
            case 8: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Reached from a click on inputNationality, the input bound to getNationalityName.
                    viewModel.showNationalityPicker();
                }
                break;
            }
            case 9: {
                solrezo.AddPassengerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Reached from btnSave, which is enabled only while getIsFormValid is
                    // true and hidden while loading.
                    viewModel.submitPassenger();
                }
                break;
            }
        }
    }
}
