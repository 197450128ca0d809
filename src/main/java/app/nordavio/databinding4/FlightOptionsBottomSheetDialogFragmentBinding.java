/*
 * Two-way binds the travelers sheet to a presenter. setPresenter stores the presenter and marks
 * 0x100, and onFieldChange turns LiveData and property changes into dirty bits. executeBindings
 * takes and clears the bits under the lock, re-registers each LiveData it reads and pushes the
 * values to the views. User input goes back the other way through the inverse listeners, and the
 * confirm click goes through CallbackListener into _internalCallbackOnClick. mDirtyFlags, guarded
 * by synchronized(this), and the presenter field are the state all these paths share.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView;
import callback.CallbackListener;
import flightsearch.TravelersCounterViewModel;

/**
 * Binds the travelers and cabin sheet to a TravelersCounterViewModel: the three counters with
 * their counts and enable flags, the cabin radios, the error text and the confirm button. Dirty
 * bits: 0x1 to 0x20 the six enable flags, 0x40 error message, 0x80 cabin id, 0x100 presenter
 * replaced, 0x200 adultCount, 0x400 childCount, 0x800 infantCount, 0x1000 full rebind.
 */
public class FlightOptionsBottomSheetDialogFragmentBinding extends BottomSheetTravelersBinding implements CallbackListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and these ids fill slots 1 to 10; the constructor casts each slot to
        // the type the parent constructor takes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.adultsCounter, 4);
        sViewsWithIds.put(R.id.childrenCounter, 5);
        sViewsWithIds.put(R.id.infantsCounter, 6);
        sViewsWithIds.put(R.id.economyClass, 7);
        sViewsWithIds.put(R.id.businessClass, 8);
        sViewsWithIds.put(R.id.firstClass, 9);
        sViewsWithIds.put(R.id.confirmButton, 10);
    }

    /**
     * Built with source id 1. It is the only click source, so _internalCallbackOnClick does not
     * check sourceId.
     */
    private final DebouncedClickListener confirmCallback;
    /**
     * Two-way paths: a counter step writes its new count to the presenter, and a checked radio
     * writes its id as the cabin class. Nothing is written while no presenter is set.
     */
    private InverseBindingListener adultsCountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The presenter is looked up when the change happens, so a replaced presenter still
            // receives the value.
            TravelersCounterViewModel presenter = FlightOptionsBottomSheetDialogFragmentBinding.this.presenter;
            if (presenter != null) {
                // The count is read back from the view, so the presenter gets the value the user
                // just stepped to.
                presenter.setAdultCount(TravelersCounterView.getCount(adultsCounter));
            }
        }
    };
    private InverseBindingListener childrenCountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            TravelersCounterViewModel presenter = FlightOptionsBottomSheetDialogFragmentBinding.this.presenter;
            if (presenter != null) {
                presenter.setChildCount(TravelersCounterView.getCount(childrenCounter));
            }
        }
    };
    private InverseBindingListener infantsCountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            TravelersCounterViewModel presenter = FlightOptionsBottomSheetDialogFragmentBinding.this.presenter;
            if (presenter != null) {
                presenter.setInfantCount(TravelersCounterView.getCount(infantsCounter));
            }
        }
    };
    /**
     * These initializers run after the parent constructor returns, so the radio fields hold
     * whatever it assigned. The pairing here and in executeBindings makes adultsRadio,
     * childrenRadio and infantsRadio the economy, business and first cabin radios.
     */
    private InverseBindingListener economyCheckedCallback = cabinCallback(adultsRadio, R.id.economyClass);
    private InverseBindingListener businessCheckedCallback = cabinCallback(childrenRadio, R.id.businessClass);
    private InverseBindingListener firstCheckedCallback = cabinCallback(infantsRadio, R.id.firstClass);

    public FlightOptionsBottomSheetDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FlightOptionsBottomSheetDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observed fields: the six enable flags, the error message, the cabin id and the
        // presenter itself.
        super(bindingComponent, root, 9
            , (AppCompatImageView) bindings[1]
            , (AppCompatRadioButton) bindings[7]
            , (AppCompatRadioButton) bindings[8]
            , (AppCompatRadioButton) bindings[9]
            , (TravelersCounterView) bindings[4]
            , (TravelersCounterView) bindings[5]
            , (TravelersCounterView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (DefaultAppButton) bindings[10]
            , (AppCompatTextView) bindings[3]
            , (BottomSheetContentViewGroup) bindings[0]
            );
        this.contentGroup.setTag(null);
        setRootTag(root);
        // listeners
        confirmCallback = new CallbackListener(this, 1);
        // Sets 0x1000 in place of the all-ones start value, so the first pass reads every value
        // and attaches every listener.
        invalidateAll();
    }

    /**
     * Builds the inverse listener for one cabin radio. The radio and cabinId are captured, and the
     * presenter is looked up on each change.
     */
    private InverseBindingListener cabinCallback(final AppCompatRadioButton radio, final int cabinId) {
        return new InverseBindingListener() {
            @Override
            public void onChange() {
                TravelersCounterViewModel presenter = FlightOptionsBottomSheetDialogFragmentBinding.this.presenter;
                // A checked-state change also fires for the radio being unchecked; the isChecked
                // test lets only the newly checked one write. Example: moving from economy to
                // business fires both listeners, and only business writes its id.
                if (presenter != null && radio.isChecked()) {
                    // setValue reaches the observer on slot 7, which sets bit 0x80 and rebinds all
                    // three radios from the new id.
                    presenter.getCabinClassLiveData().setValue(cabinId);
                }
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 is in every mask in executeBindings, so this one
                // bit covers all the work.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True from construction until a pass clears the flags.
     */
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
            // A value of another type throws ClassCastException at this cast.
            setPresenter((TravelersCounterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable TravelersCounterViewModel Presenter) {
        // Field 8 follows the presenter's own property changes (the three counts).
        updateRegistration(8, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            // 0x100 is in every value mask in executeBindings, so a new presenter refreshes all
            // views. It is not 0x1000, so the listeners are not attached again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 7 are LiveData, each with its own bit; only whole-value changes count.
        if (localFieldId < 8) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    // Example: slot 6, the error message, gives 1L << 6 = 0x40.
                    mDirtyFlags |= 1L << localFieldId;
                }
                return true;
            }
            return false;
        }
        // Field 8 is the presenter; a change to all of its properties is treated like a new
        // presenter.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.adultCount) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.childCount) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.infantCount) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Other property ids of the presenter are ignored and cause no rebind.
        return false;
    }

    /**
     * Reads one LiveData of the presenter into field slot, observing it from then on. A missing
     * presenter or value reads as null.
     */
    private Object readLive(int slot, LiveData<?> liveData) {
        updateLiveDataRegistration(slot, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that lands afterwards sets its
        // bit again and asks for a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TravelersCounterViewModel presenter = this.presenter;
        // Read once so that every step below sees the same presenter.
        boolean hasPresenter = presenter != null;
        // Each value is read under its own bit plus 0x100 (new presenter) and 0x1000 (full pass).
        if ((dirtyFlags & 0x1101L) != 0) {
            // safeUnbox turns a null Boolean into false, so with no presenter every step button is
            // disabled.
            adultsCounter.setCanIncrease(safeUnbox((Boolean) readLive(0, hasPresenter ? presenter.getCanAddTravelers() : null)));
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            adultsCounter.setCanDecrease(safeUnbox((Boolean) readLive(1, hasPresenter ? presenter.getCanDecreaseAdults() : null)));
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            childrenCounter.setCanIncrease(safeUnbox((Boolean) readLive(2, hasPresenter ? presenter.getCanIncreaseChildren() : null)));
        }
        if ((dirtyFlags & 0x1108L) != 0) {
            childrenCounter.setCanDecrease(safeUnbox((Boolean) readLive(3, hasPresenter ? presenter.getCanDecreaseChildren() : null)));
        }
        if ((dirtyFlags & 0x1110L) != 0) {
            infantsCounter.setCanIncrease(safeUnbox((Boolean) readLive(4, hasPresenter ? presenter.getCanIncreaseInfants() : null)));
        }
        if ((dirtyFlags & 0x1120L) != 0) {
            infantsCounter.setCanDecrease(safeUnbox((Boolean) readLive(5, hasPresenter ? presenter.getCanDecreaseInfants() : null)));
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            String errorMessage = (String) readLive(6, hasPresenter ? presenter.getErrorMessage() : null);
            TextViewBindingAdapter.setText(titleText, errorMessage);
            // The error shows in titleText and is hidden when null or empty, so an empty message
            // clears it.
            ViewBindingsKt.setVisible(titleText, errorMessage != null && !errorMessage.isEmpty());
        }
        if ((dirtyFlags & 0x1180L) != 0) {
            // A null id unboxes to 0, which no resource id equals, so no radio is checked.
            int cabinId = safeUnbox((Integer) readLive(7, hasPresenter ? presenter.getCabinClassLiveData() : null));
            // CompoundButtonBindingAdapter.setChecked skips a radio already in that state, so the
            // write-back from cabinCallback does not loop.
            CompoundButtonBindingAdapter.setChecked(adultsRadio, cabinId == R.id.economyClass);
            CompoundButtonBindingAdapter.setChecked(childrenRadio, cabinId == R.id.businessClass);
            CompoundButtonBindingAdapter.setChecked(infantsRadio, cabinId == R.id.firstClass);
        }
        // Counts come from plain properties; without a presenter they are left as they are.
        if ((dirtyFlags & 0x1300L) != 0 && hasPresenter) {
            // Example: 0x1300 is bit 0x200 (adultCount) plus the new-presenter and full-pass bits.
            TravelersCounterView.setCount(adultsCounter, presenter.getAdultCount());
        }
        if ((dirtyFlags & 0x1500L) != 0 && hasPresenter) {
            TravelersCounterView.setCount(childrenCounter, presenter.getChildCount());
        }
        if ((dirtyFlags & 0x1900L) != 0 && hasPresenter) {
            TravelersCounterView.setCount(infantsCounter, presenter.getInfantCount());
        }
        // Listeners read no presenter value, so they are attached on a full pass only.
        if ((dirtyFlags & 0x1000L) != 0) {
            // The callbacks look up this.presenter on each change, so a later presenter needs no
            // re-attachment.
            TravelersCounterView.setListeners(adultsCounter, adultsCountCallback);
            TravelersCounterView.setListeners(childrenCounter, childrenCountCallback);
            TravelersCounterView.setListeners(infantsCounter, infantsCountCallback);
            CompoundButtonBindingAdapter.setListeners(adultsRadio, null, economyCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(childrenRadio, null, businessCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(infantsRadio, null, firstCheckedCallback);
            ViewBindingsKt.setClickListener(confirmButton, confirmCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Confirm click. It is ignored while no presenter is set.
        TravelersCounterViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.submitTravelers();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
