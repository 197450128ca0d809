/*
 * Binds the contact form screen to a UserSupportViewModel: three text inputs, a submit button,
 * loading and error views, a title line and a compose view. Changes arrive through setViewModel,
 * onFieldChange and the three inverse text listeners. Each of these only sets bits in dirtyFlags
 * and asks for a rebind, and executeBindings then takes the bits, recomputes the values whose bits
 * are set and applies them to the views. Bits 0x1 to 0x100 match local fields 0 to 8 (bit = 1 <<
 * field id), 0x200 to 0x800 match single view-model properties, and 0x1000 is set by
 * invalidateAll. Typed text goes back to the view model, and clicks come back through onClick with
 * source ids 1 to 3.
 */
package app.nordavio.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import app.domain.model.ContactOptionsDomainModel;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.ErrorView;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import callback.ClickDispatcher;
import app.navigation.SupportAction;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import resources.ViewIds;
import usersupport.UserSupportViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ClickDispatcher.ClickListener so that the three dispatchers built in the constructor
 * call onClick with their own source id.
 */
public class ContactUsBinding extends ScreenBinding implements ClickDispatcher.ClickListener {

    /**
     * Null because this layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the compose view's id to binding slot 15 so that mapBindings can place it there; the
     * constructor clears the tags of the other views it reads from their slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.composeView, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Clicking it dispatches source 2, which calls onContactSupportEmail.
     */
    @NonNull
    private final AppCompatTextView footerText;

    /**
     * Two-way bound: it shows getMessage and writes typed text back through setMessage.
     */
    @NonNull
    private final TextInputEditText messageInput;

    /**
     * Hidden while getSubmitted is true, and the loading container is shown in its place.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;

    /**
     * Two-way bound to the view model's name (getName and setName).
     */
    @NonNull
    private final TextInputEditText subjectInput;

    /**
     * Visible only while getSubmitted is true; it swaps with the card view.
     */
    @NonNull
    private final LinearLayout loadingContainer;

    /**
     * Two-way bound to the view model's email (getEmail and setEmail).
     */
    @NonNull
    private final TextInputEditText titleInput;

    /**
     * Its visibility is the opposite of the scroll view's visibility.
     */
    @NonNull
    private final MaterialProgressBar pageProgressBar;

    /**
     * Shows getErrorMessage as the error on the email input; a null message clears the error.
     */
    @NonNull
    private final TextInputLayout titleLayout;

    /**
     * Enabled by getFormValid and hidden while getLoading is true; clicking it dispatches source
     * 3.
     */
    @NonNull
    private final DefaultAppButton submitButton;

    /**
     * Shows the mobile number from getContactOptions; clicking it dispatches source 1.
     */
    @NonNull
    private final AppCompatTextView titleText;

    @NonNull
    private final ScrollView scrollView;

    /**
     * Shown in place of the submit button while getLoading is true.
     */
    @NonNull
    private final MaterialProgressBar buttonProgressBar;

    @NonNull
    private final ErrorView errorView;


    // listeners
    @NonNull
    private final DebouncedClickListener titleClickListener;

    /**
     * Source 3, so a click runs submitRequest.
     */
    @NonNull
    private final DebouncedClickListener submitClickListener;

    /**
     * Source 2, so a click runs onContactSupportEmail.
     */
    @NonNull
    private final DebouncedClickListener footerClickListener;

    // inverse binding
    @NonNull
    private InverseBindingListener titleInputCallback = new InverseBindingListener() {
        // Runs on each text change in the email input and copies the text to setEmail; the watcher
        // is attached only in the 0x1000 pass of executeBindings.
        @Override
        public void onChange() {

            String newValue = TextViewBindingAdapter.getTextString(titleInput);

            // Read into a local variable so that the null check and the call use the same
            // instance.
            final UserSupportViewModel viewModel = ContactUsBinding.this.viewModel;

            // With no view model set, the typed text stays in the input but is not stored
            // anywhere.
            if (viewModel != null) {
                viewModel.setEmail(newValue);
            }
        }
    };

    @NonNull
    private InverseBindingListener subjectInputCallback = new InverseBindingListener() {
        // Copies the subject input's text to setName on each change.
        @Override
        public void onChange() {

            String newValue = TextViewBindingAdapter.getTextString(subjectInput);

            final UserSupportViewModel viewModel = ContactUsBinding.this.viewModel;

            if (viewModel != null) {
                viewModel.setName(newValue);
            }
        }
    };

    @NonNull
    private InverseBindingListener messageInputCallback = new InverseBindingListener() {
        // Copies the message input's text to setMessage on each change.
        @Override
        public void onChange() {

            String newValue = TextViewBindingAdapter.getTextString(messageInput);

            final UserSupportViewModel viewModel = ContactUsBinding.this.viewModel;

            if (viewModel != null) {
                viewModel.setMessage(newValue);
            }
        }
    };

    // flags
    private long dirtyFlags = -1L;

    /**
     * Asks mapBindings for 16 slots: slot 0 is the root and slots 1 to 15 are the views, then
     * passes the array to the private constructor.
     */
    public ContactUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        16,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    /**
     * Reads each view from its slot. The casts must match the layout's view types, or construction
     * throws ClassCastException.
     */
    private ContactUsBinding(
            @NonNull DataBindingComponent bindingComponent,
            @Nullable View root,
            @NonNull Object[] bindings
    ) {

        // Passes 9 local fields to the base class, matching ids 0 to 8 in onFieldChange. It also
        // passes the compose view from slot 15 and the LinearLayout from slot 2.
        super(
                bindingComponent,
                root,
                9,
                (ComposeView) bindings[15],
                (LinearLayout) bindings[2]
        );

        // root layout
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same step repeats for each
        // bound view below.
        this.rootLayout.setTag(null);

        // scroll view
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);

        // submit button
        this.submitButton = (DefaultAppButton) bindings[10];
        this.submitButton.setTag(null);

        this.buttonProgressBar = (MaterialProgressBar) bindings[11];
        this.buttonProgressBar.setTag(null);

        this.loadingContainer = (LinearLayout) bindings[12];
        this.loadingContainer.setTag(null);

        this.errorView = (ErrorView) bindings[13];
        this.errorView.setTag(null);

        this.pageProgressBar = (MaterialProgressBar) bindings[14];
        this.pageProgressBar.setTag(null);

        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);

        this.footerText = (AppCompatTextView) bindings[4];
        this.footerText.setTag(null);

        this.cardView = (MaterialCardView) bindings[5];
        this.cardView.setTag(null);

        this.titleInput = (TextInputEditText) bindings[6];
        this.titleInput.setTag(null);

        this.titleLayout = (TextInputLayout) bindings[7];
        this.titleLayout.setTag(null);

        this.subjectInput = (TextInputEditText) bindings[8];
        this.subjectInput.setTag(null);

        this.messageInput = (TextInputEditText) bindings[9];
        this.messageInput.setTag(null);

        this.composeView.setTag(null);

        // Attaches this binding to the root view.
        setRootTag(root);

        // click dispatcher
        this.titleClickListener = new ClickDispatcher(this, 1);

        // The source ids 1, 3 and 2 must match the cases in onClick; swapping them would run the
        // wrong view-model action.
        this.submitClickListener = new ClickDispatcher(this, 3);

        this.footerClickListener = new ClickDispatcher(this, 2);

        // Sets only the 0x1000 bit. Every refresh mask includes it, so the first pass computes
        // every value and also attaches the click and text listeners.
        invalidateAll();
    }

    /**
     * Any set bit counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Replaces the bits rather than adding to them, because 0x1000 alone already selects
            // every section.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel belongs to this layout. Any other id returns false without storing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((UserSupportViewModel) variable);

        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long localDirtyFlags;

        synchronized (this) {

            // Copying and zeroing the bits under the lock means that a change signalled while the
            // views are being updated sets fresh bits for another pass instead of being lost.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Reads the field once so that every section below uses the same instance.
        final UserSupportViewModel viewModel = this.viewModel;

        int loadingContainerVisibility;
        boolean submitEnabled;
        int submitButtonVisibility;
        int errorViewVisibility;
        int pageProgressVisibility;
        int buttonProgressVisibility;
        String message;
        ErrorView.ErrorParam error;
        int cardViewVisibility;
        int scrollViewVisibility;
        String titleTextValue;
        String titleError;
        String title;
        String subject;
        int composeViewVisibility;

        // 0x1fff covers every bit from 0x1 to 0x1000, so any pending change enters this branch.
        if ((localDirtyFlags & 0x1fffL) != 0L) {

            // The name is read for bit 0x400 (name), 0x80 (view model) or 0x1000; otherwise it
            // stays null and is not applied.
            subject = (localDirtyFlags & 0x1480L) != 0L && viewModel != null ? viewModel.getName() : null;

            // loading container and card view
            long showLoadingFlags = localDirtyFlags & 0x1081L;
            // Mask 0x1081 is submitted (0x1), view model (0x80) or invalidate (0x1000). For
            // example, when getSubmitted emits, onContainerVisibilityChanged sets 0x1, and 0x1 &
            // 0x1081 is nonzero, so this block runs; a value of true hides the card and shows the
            // loading container.
            if (showLoadingFlags != 0L) {
                LiveData<Boolean> showLoading = viewModel != null ? viewModel.getSubmitted() : null;
                // Observing the LiveData under local field 0 sends its later changes to
                // onFieldChange case 0. A null view model passes null, so nothing is observed
                // under that id.
                updateLiveDataRegistration(0, showLoading);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // LiveData counts as not submitted.
                boolean loading = safeUnbox(showLoading != null ? showLoading.getValue() : null);
                if (showLoadingFlags != 0L) {
                    localDirtyFlags |= loading ? 4210688L : 2105344L;
                }
                cardViewVisibility = loading ? View.GONE : View.VISIBLE;
                loadingContainerVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach the views, because the setters below check the same
                // mask, 0x1081, which is zero here.
                loadingContainerVisibility = View.VISIBLE;
                cardViewVisibility = View.VISIBLE;
            }

            // The message is read for bit 0x800, 0x80 or 0x1000.
            message = (localDirtyFlags & 0x1880L) != 0L && viewModel != null ? viewModel.getMessage() : null;

            // submit button enabled state
            if ((localDirtyFlags & 0x1082L) != 0L) {
                LiveData<Boolean> enabled = viewModel != null ? viewModel.getFormValid() : null;
                // Local field 1, which sets bit 0x2 when the form validity changes.
                updateLiveDataRegistration(1, enabled);
                // A null or missing value disables the submit button.
                submitEnabled = safeUnbox(enabled != null ? enabled.getValue() : null);
            } else {
                submitEnabled = false;
            }

            // submit button and its progress bar
            long submittingFlags = localDirtyFlags & 0x1084L;
            if (submittingFlags != 0L) {
                // Mask 0x1084 includes getLoading's bit 0x4. For example, true hides the submit
                // button and shows its progress bar, so a second tap cannot start during a
                // request.
                LiveData<Boolean> submitting = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(2, submitting);
                boolean isSubmitting = safeUnbox(submitting != null ? submitting.getValue() : null);
                if (submittingFlags != 0L) {
                    localDirtyFlags |= isSubmitting ? 16842752L : 8421376L;
                }
                submitButtonVisibility = isSubmitting ? View.GONE : View.VISIBLE;
                buttonProgressVisibility = isSubmitting ? View.VISIBLE : View.GONE;
            } else {
                buttonProgressVisibility = View.VISIBLE;
                submitButtonVisibility = View.VISIBLE;
            }

            // title text
            if ((localDirtyFlags & 0x1088L) != 0L) {
                LiveData<ContactOptionsDomainModel> titleTextData = viewModel != null ? viewModel.getContactOptions() : null;
                // Local field 3. A new ContactOptionsDomainModel sets bit 0x8 and refreshes only
                // the title text.
                updateLiveDataRegistration(3, titleTextData);
                ContactOptionsDomainModel contactOptions = titleTextData != null ? titleTextData.getValue() : null;
                // The title text stays empty (null) until the options have loaded.
                titleTextValue = contactOptions != null ? contactOptions.getMobileNumber() : null;
            } else {
                titleTextValue = null;
            }

            // error view visibility
            long showErrorFlags = localDirtyFlags & 0x1090L;
            if (showErrorFlags != 0L) {
                LiveData<Boolean> showError = null;
                updateLiveDataRegistration(4, showError);
                boolean errorShown = safeUnbox(showError != null ? showError.getValue() : null);
                if (showErrorFlags != 0L) {
                    localDirtyFlags |= errorShown ? 262144L : 131072L;
                }
                errorViewVisibility = errorShown ? View.VISIBLE : View.GONE;
            } else {
                errorViewVisibility = View.VISIBLE;
            }

            // The email input's text, read for bit 0x200 (email), 0x80 or 0x1000.
            title = (localDirtyFlags & 0x1280L) != 0L && viewModel != null ? viewModel.getEmail() : null;

            // title error
            if ((localDirtyFlags & 0x10a0L) != 0L) {
                LiveData<String> titleErrorData = viewModel != null ? viewModel.getErrorMessage() : null;
                // Local field 5, whose changes set bit 0x20 and refresh only the input layout's
                // error.
                updateLiveDataRegistration(5, titleErrorData);
                titleError = titleErrorData != null ? titleErrorData.getValue() : null;
            } else {
                titleError = null;
            }

            // error view content
            if ((localDirtyFlags & 0x10c0L) != 0L) {
                LiveData<ErrorView.ErrorParam> errorData = null;
                updateLiveDataRegistration(6, errorData);
                error = errorData != null ? errorData.getValue() : null;
            } else {
                error = null;
            }

            // scroll view and page progress
            long pageLoadingFlags = localDirtyFlags & 0x1180L;
            if (pageLoadingFlags != 0L) {
                LiveData<Boolean> pageLoading = null;
                updateLiveDataRegistration(8, pageLoading);
                boolean isPageLoading = safeUnbox(pageLoading != null ? pageLoading.getValue() : null);
                if (pageLoadingFlags != 0L) {
                    localDirtyFlags |= isPageLoading ? 68157440L : 34078720L;
                }
                scrollViewVisibility = isPageLoading ? View.GONE : View.VISIBLE;
                pageProgressVisibility = isPageLoading ? View.VISIBLE : View.GONE;
            } else {
                scrollViewVisibility = View.VISIBLE;
                pageProgressVisibility = View.VISIBLE;
            }

            // shown only for the contact-us action
            long supportActionFlags = localDirtyFlags & 0x1080L;
            if (supportActionFlags != 0L) {
                // The comparison with CONTACT_US hides the compose view for any other type and
                // also when the view model is null.
                boolean isContactUs = (viewModel != null ? viewModel.getType() : null) == SupportAction.CONTACT_US;
                if (supportActionFlags != 0L) {
                    localDirtyFlags |= isContactUs ? 268435456L : 134217728L;
                }
                composeViewVisibility = isContactUs ? View.VISIBLE : View.GONE;
            } else {
                composeViewVisibility = View.VISIBLE;
            }

        } else {

            // Nothing is pending here, so these values are placeholders; every apply block below
            // is skipped.
            buttonProgressVisibility = View.VISIBLE;
            error = null;
            cardViewVisibility = View.VISIBLE;
            subject = null;
            submitEnabled = false;
            scrollViewVisibility = View.VISIBLE;
            loadingContainerVisibility = View.VISIBLE;
            submitButtonVisibility = View.VISIBLE;
            titleError = null;
            errorViewVisibility = View.VISIBLE;
            titleTextValue = null;
            title = null;
            pageProgressVisibility = View.VISIBLE;
            composeViewVisibility = View.VISIBLE;
            message = null;
        }

        /*
         * Single View Behaviour
         */
        if ((localDirtyFlags & 0x1180L) != 0L) {

            // scroll view
            this.scrollView.setVisibility(scrollViewVisibility);

            // progress
            this.pageProgressBar.setVisibility(pageProgressVisibility);
        }

        // Only formValid, the view model or invalidateAll change the enabled state. An email, name
        // or message bit alone leaves it unchanged.
        if ((localDirtyFlags & 0x1082L) != 0L) {

            // submit button
            this.submitButton.setEnabled(submitEnabled);
        }

        // The button and its progress bar are always set together, so exactly one of them is
        // visible.
        if ((localDirtyFlags & 0x1084L) != 0L) {

            // submit button
            this.submitButton.setVisibility(submitButtonVisibility);

            // button progress bar
            this.buttonProgressBar.setVisibility(buttonProgressVisibility);
        }

        // click dispatcher
        if ((localDirtyFlags & 0x1000L) != 0L) {

            // submit button
            ViewBindingsKt.setClickListener(this.submitButton, submitClickListener);

            // The listeners are attached only in the pass after invalidateAll, because no other
            // bit affects them.
            ViewBindingsKt.setClickListener(this.titleText, titleClickListener);

            ViewBindingsKt.setClickListener(this.footerText, footerClickListener);


            // title input
            TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, titleInputCallback);

            // subject input
            TextViewBindingAdapter.setTextWatcher(subjectInput, null, null, null, subjectInputCallback);

            // message input
            TextViewBindingAdapter.setTextWatcher(messageInput, null, null, null, messageInputCallback);

        }

        // The loading container and the card always get opposite visibilities from the same value.
        if ((localDirtyFlags & 0x1081L) != 0L) {

            // loading container
            this.loadingContainer.setVisibility(loadingContainerVisibility);

            // card view
            this.cardView.setVisibility(cardViewVisibility);
        }

        // Applies the error view's visibility whenever bit 0x10, 0x80 or 0x1000 is pending.
        if ((localDirtyFlags & 0x1090L) != 0L) {

            // error view
            this.errorView.setVisibility(errorViewVisibility);
        }

        // Passes the error parameter to the error view for bit 0x40, 0x80 or 0x1000.
        if ((localDirtyFlags & 0x10c0L) != 0L) {

            this.errorView.setError(error);
        }

        // Puts the mobile number into the title text.
        if ((localDirtyFlags & 0x1088L) != 0L) {

            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }

        // TextViewBindingAdapter.setText returns early when the text is unchanged, so writing the
        // model's email back does not disturb the input as the user types.
        if ((localDirtyFlags & 0x1280L) != 0L) {

            TextViewBindingAdapter.setText(this.titleInput, title);
        }

        // A null value removes the error from the email field.
        if ((localDirtyFlags & 0x10a0L) != 0L) {

            this.titleLayout.setError(titleError);
        }

        // Writes the name into the subject input, again skipped when the text is the same.
        if ((localDirtyFlags & 0x1480L) != 0L) {

            TextViewBindingAdapter.setText(this.subjectInput, subject);
        }

        // Writes the message into the message input.
        if ((localDirtyFlags & 0x1880L) != 0L) {

            TextViewBindingAdapter.setText(this.messageInput, message);
        }

        // Bit 0x80 or 0x1000 decides whether the compose view is shown, since getType is read only
        // from the view model.
        if ((localDirtyFlags & 0x1080L) != 0L) {

            this.composeView.setVisibility(composeViewVisibility);
        }

    }

    /**
     * The source ids come from the ClickDispatcher instances. Each case ignores the click when no
     * view model is set, and an unknown id does nothing.
     */
    @Override
    public void onClick(int clickSource, @NonNull View view) {

        switch (clickSource) {

            case 1:
                if (viewModel != null) {
                    viewModel.onContactClicked();
                }
                break;

            case 2:
                if (viewModel != null) {
                    viewModel.onContactSupportEmail();
                }
                break;

            case 3:
                if (viewModel != null) {
                    viewModel.submitRequest();
                }
                break;
        }

    }


    /**
     * Routes a change on local field 0 to 8 to the handler that sets that field's bit. A true
     * return makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                return onContainerVisibilityChanged((MutableLiveData) object, fieldId);

            case 1:

                return onSubmitEnabledChanged((MutableLiveData) object, fieldId);

            case 2:

                return onSendVisibilityChanged((MutableLiveData) object, fieldId);

            case 3:

                return onTitleTextChanged((MutableLiveData) object, fieldId);

            case 4:

                return onErrorVisibilityChanged((MutableLiveData) object, fieldId);

            case 5:

                return onTitleErrorChanged((MutableLiveData) object, fieldId);

            case 6:

                return onErrorChanged((MutableLiveData) object, fieldId);

            case 7:

                return onViewModelChanged((UserSupportViewModel) object, fieldId);

            case 8:

                return onProgressVisibilityChanged((MutableLiveData) object, fieldId);
        }

        return false;
    }

    /**
     * LiveData changes arrive as BR._all, which sets bit 0x8 for the title text; any other field
     * id is ignored and returns false.
     */
    private boolean onTitleTextChanged(MutableLiveData titleText, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x08L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x2 refreshes only the submit button's enabled state.
     */
    private boolean onSubmitEnabledChanged(MutableLiveData submitEnabled, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x02L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x4 refreshes the submit button and its progress bar.
     */
    private boolean onSendVisibilityChanged(MutableLiveData sendVisibility, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x04L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x1 refreshes the loading container and the card.
     */
    private boolean onContainerVisibilityChanged(MutableLiveData containerVisibility, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x01L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x40 refreshes the error view's content.
     */
    private boolean onErrorChanged(MutableLiveData error, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x40L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x20 refreshes the error on the email input layout.
     */
    private boolean onTitleErrorChanged(MutableLiveData titleError, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x100 refreshes the scroll view and the page progress bar.
     */
    private boolean onProgressVisibilityChanged(MutableLiveData progressVisibility, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x100L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x10 refreshes the error view's visibility.
     */
    private boolean onErrorVisibilityChanged(MutableLiveData errorVisibility, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    /**
     * Property-level notifications refresh only their own input: email uses 0x200, name 0x400
     * and message 0x800. BR._all sets 0x80, which refreshes every derived value.
     */
    private boolean onViewModelChanged(UserSupportViewModel viewModel, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x80L;
            }
            return true;

        } else if (BR.email == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x200L;
            }
            return true;

        } else if (BR.name == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x400L;
            }
            return true;
        } else if (BR.message == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x800L;
            }
            return true;
        }

        return false;
    }

    /**
     * Registers the new instance under local field 7 before storing it, so its property
     * notifications reach onViewModelChanged. Bit 0x80 appears in every refresh mask, so the next
     * pass re-reads all values and re-registers each LiveData from the new instance.
     */
    public void setViewModel(@Nullable UserSupportViewModel viewModel) {

        updateRegistration(7, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {

            dirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that the viewModel variable changed, and then
        // schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
