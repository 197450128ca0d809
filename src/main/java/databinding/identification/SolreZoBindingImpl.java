/*
 * Concrete binding for that layout: it mirrors three presenter strings into the inputs, sends user
 * edits back through three InverseBindingListener watchers, and routes clicks on two inputs to
 * presenter picker calls. setPresenter registers the presenter as observed field 0, and
 * onChangePresenter turns its property notifications into separate dirty bits, so executeBindings
 * reassigns only the inputs whose value changed. The watchers and click listeners are attached on
 * the initial bind; watchers and clicks skip the presenter call when it is null.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultInputWithLabelView;

import app.nordavio.android.BR;
import identification.ViewIds;
import listener.ClickListener;
import app.common.observable.DebouncedClickListener;
import solrezo.AddPassengerViewModel;
import app.common.visibility.ViewBindingsKt;

/**
 * Two-way binds presenter fields to inputs by the pairings below. inputIssuingCountry holds
 * issuingCountryName, phoneInput holds passportExpiryDate, and emailInput holds nationalityCode. A
 * click on inputIssuingCountry calls onBackPressed and a click on phoneInput calls onNextClicked.
 */
public class SolreZoBindingImpl extends SolreZoBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // submitLabel and buttonsLayout, slots 4 and 5, are found by id; the root and the three
        // inputs in slots 0 to 3 come from binding tags, which the constructor clears.
        VIEWS_WITH_IDS.put(ViewIds.submitLabel, 4);
        VIEWS_WITH_IDS.put(ViewIds.buttonsLayout, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;


    public SolreZoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private SolreZoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (DefaultInputWithLabelView) bindings[3]
                , (DefaultInputWithLabelView) bindings[2]
                , (DefaultInputWithLabelView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (LinearLayout) bindings[5]
        );
        this.inputIssuingCountry.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        nextListener = new ClickListener(this, 1);
        backListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the initial-bind flag and every mask executeBindings tests includes it, so
            // the pass after this call fills all three inputs and attaches the listeners.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Sets the binding variables depending on the field's resource id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout variable BR.viewModel feeds setPresenter; any other id returns false.
        if (BR.viewModel == variableId) {
            setPresenter((AddPassengerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable AddPassengerViewModel Presenter) {
        // Registering as field 0 is what lets property notifications from the presenter reach
        // onChangePresenter.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((AddPassengerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(AddPassengerViewModel Presenter, int fieldId) {
        // BR._all marks bit 1, which refreshes all three values; BR.nationalityCode marks bit 2,
        // BR.passportExpiryDate bit 4 and BR.issuingCountryName bit 8. Any other property id
        // returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.nationalityCode) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.passportExpiryDate) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.issuingCountryName) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddPassengerViewModel presenter = this.presenter;
        java.lang.String presenterIssuingCountryName = null;
        java.lang.String presenterPassportExpiryDate = null;
        java.lang.String presenterNationalityCode = null;


        // Mask 31 is any tracked bit; inside, each getter runs only when its own bit, bit 1 or bit
        // 16 is set. Example: a passportExpiryDate notice gives bits 4; 4 & 21 is nonzero while 4
        // & 25 and 4 & 19 are zero, so only getPassportExpiryDate is read.
        if ((dirtyFlags & 31) != 0) {


            if ((dirtyFlags & 25) != 0) {

                if (presenter != null) {
                    presenterIssuingCountryName = presenter.getIssuingCountryName();
                }
            }

            if ((dirtyFlags & 19) != 0) {

                if (presenter != null) {
                    presenterNationalityCode = presenter.getNationalityCode();
                }
            }

            if ((dirtyFlags & 21) != 0) {

                if (presenter != null) {
                    presenterPassportExpiryDate = presenter.getPassportExpiryDate();
                }
            }
        }
        if ((dirtyFlags & 25) != 0) {
            // A null value, including the case of no presenter, is shown as an empty string rather
            // than passed on as null.
            DefaultInputWithLabelView.assignContent(this.inputIssuingCountry, presenterIssuingCountryName != null ? presenterIssuingCountryName : "");
        }
        // Mask 16 alone: the content watchers and click listeners are bound once per full
        // invalidation, not on each presenter change.
        if ((dirtyFlags & 16) != 0) {
            DefaultInputWithLabelView.bindContentListener(this.inputIssuingCountry, nameWatcher);
            ViewBindingsKt.setClickListener(this.inputIssuingCountry, this.backListener);
            DefaultInputWithLabelView.bindContentListener(this.phoneInput, phoneWatcher);

            ViewBindingsKt.setClickListener(this.phoneInput, this.nextListener);
            DefaultInputWithLabelView.bindContentListener(this.emailInput, emailWatcher);
        }
        if ((dirtyFlags & 21) != 0) {
            DefaultInputWithLabelView.assignContent(this.phoneInput, presenterPassportExpiryDate != null ? presenterPassportExpiryDate : "");
        }
        if ((dirtyFlags & 19) != 0) {
            DefaultInputWithLabelView.assignContent(this.emailInput, presenterNationalityCode != null ? presenterNationalityCode : "");
        }
    }


    // sourceId 1 comes from nextListener, 2 from backListener
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1, attached to phoneInput, calls showPassportExpiryPicker; id 2, attached to
        // inputIssuingCountry, calls showIssuingCountryPicker; other ids do nothing, as does a
        // click with no presenter set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                AddPassengerViewModel presenter = this.presenter;
                if (presenter != null) {
                    presenter.showIssuingCountryPicker();
                }
            }
        } else {
            AddPassengerViewModel presenter = this.presenter;
            if (presenter != null) {
                presenter.showPassportExpiryPicker();
            }
        }
    }

    /**
     * Copies inputIssuingCountry content into setIssuingCountryName; if that setter notifies
     * BR.issuingCountryName, bit 8 is set and the next bind assigns the value back into the same
     * input.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInput1 = DefaultInputWithLabelView.readContent(inputIssuingCountry);
            AddPassengerViewModel presenter1 = presenter;
            if (presenter1 != null) {
                presenter1.setIssuingCountryName(nameInput1);
            }
        }
    };
    /**
     * Copies phoneInput content into setPassportExpiryDate, the reverse of the mask-21 assignment
     * in executeBindings.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneInputString = DefaultInputWithLabelView.readContent(phoneInput);
            AddPassengerViewModel presenter1 = presenter;
            if (presenter1 != null) {
                presenter1.setPassportExpiryDate(phoneInputString);
            }
        }
    };
    /**
     * Copies emailInput content into setNationalityCode, the reverse of the mask-19 assignment.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputString = DefaultInputWithLabelView.readContent(emailInput);
            AddPassengerViewModel presenter1 = presenter;
            if (presenter1 != null) {
                presenter1.setNationalityCode(emailInputString);
            }
        }
    };
    /**
     * Final, so they are assigned in the constructor before invalidateAll; the watchers above are
     * field initializers that run right after the base constructor returns.
     */
    private final DebouncedClickListener nextListener;
    private final DebouncedClickListener backListener;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.nationalityCode
        flag 2 (0x4L): presenter.passportExpiryDate
        flag 3 (0x8L): presenter.issuingCountryName
        flag 4 (0x10L): initial bind
    flag mapping end*/

}
