/*
 * Binds a travelers bottom sheet with adult and child counters to a HotelTravelersViewModel in
 * both directions. Five LiveData values (four counter enable flags and an error message) are
 * observed as local fields 0 to 4, and the view model as field 5. The view model's adultCount and
 * childCount property notifications get their own dirty bits. executeBindings re-reads only the
 * values whose masks match and pushes them into the counters, title and error text. The
 * full-rebind bit installs the counter listeners that write counts back to the view model, and the
 * submit click that calls saveCount.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView;
import app.nordavio.hotel_search.HotelTravelersViewModel;

import callback.CallbackListener;

import com.google.android.material.card.MaterialCardView;
import app.nordavio.android.BR;

public class TravelersSheetBinding extends TravelersFormBinding implements CallbackListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four views located by id go to slots 6 to 9, after the tagged views in slots 0 to 5,
        // for ten slots in all.
        sViewsWithIds.put(feature.ViewIds.overlayView, 6);
        sViewsWithIds.put(feature.ViewIds.adultLabel, 7);
        sViewsWithIds.put(feature.ViewIds.contentGroup, 8);
        sViewsWithIds.put(feature.ViewIds.recyclerView, 9);
    }

    private final MaterialCardView cardView;
    private final AppCompatTextView titleView;
    private final DebouncedClickListener clickCallback;
    /**
     * Runs when the adult counter reports a change. It reads the count from the view and stores it
     * in whichever view model is set at that moment, and does nothing if none is set.
     */
    private InverseBindingListener oneCountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            final int adultsCount = TravelersCounterView.getCount(adultCounter);
            HotelTravelersViewModel viewModel = TravelersSheetBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setAdultCount(adultsCount);
            }
        }
    };
    /**
     * Works like the adult callback but for the child counter, writing through setChildCount.
     */
    private InverseBindingListener twoCountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            final int childrenCount = TravelersCounterView.getCount(childCounter);
            HotelTravelersViewModel viewModel = TravelersSheetBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setChildCount(childrenCount);
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x100.
     */
    private long dirtyFlags = -1;

    public TravelersSheetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private TravelersSheetBinding(DataBindingComponent bindingComponent,
                                  View view,
                                  Object[] bindings) {
        // Six observed local fields, matching cases 0 to 5 of onFieldChange.
        super(bindingComponent, view, 6,
                (View) bindings[6],
                (RecyclerView) bindings[9],
                (TravelersCounterView) bindings[1],
                (TravelersCounterView) bindings[2],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[4],
                (DefaultAppButton) bindings[5],
                (BottomSheetContentViewGroup) bindings[8]);

        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);

        titleView = (AppCompatTextView) bindings[3];
        titleView.setTag(null);

        adultCounter.setTag(null);
        childCounter.setTag(null);
        animatedView.setTag(null);
        submitButton.setTag(null);
        setRootTag(view);

        // listeners
        clickCallback = new CallbackListener(this, 1);
        // Only the full-rebind bit 0x100 is set, and it is in every mask in executeBindings. The
        // first pass therefore reads everything and installs the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits, because 0x100 alone re-reads every value.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdultDecreaseEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeChildIncreaseEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeChildDecreaseEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeAdultIncreaseEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeErrorMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModel((HotelTravelersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdultDecreaseEnabled(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChildIncreaseEnabled(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChildDecreaseEnabled(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdultIncreaseEnabled(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorMessage(androidx.lifecycle.MutableLiveData ViewModelStringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(HotelTravelersViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.adultCount) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.childCount) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // There is a single click source, so sourceId is not checked. With no view model set, the
        // click is ignored.
        final HotelTravelersViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.saveCount();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HotelTravelersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HotelTravelersViewModel ViewModel) {
        // Observes the new view model as local field 5, so its BR._all, adultCount and childCount
        // notifications reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are taken and cleared under the lock, so changes during the pass set new bits
            // and schedule another.
            this.dirtyFlags = 0;
        }
        HotelTravelersViewModel viewModel = this.mViewModel;
        boolean adultCanIncrease;
        int childCount;
        boolean childCanDecrease;
        boolean childCanIncrease;
        boolean titleVisible;
        String errorMessage;
        boolean adultCanDecrease;
        int adultCount;

        // 0x1ff covers all nine bits. Locals left at their defaults are never written, because
        // each view update below uses the same mask as its read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x121 means adult decrease flag (0x1), view model (0x20) or full rebind
            // (0x100). The four flag blocks follow this pattern with bits 0x1, 0x2, 0x4 and 0x8. A
            // null view model or a null value unboxes to false, so setCanDecrease or
            // setCanIncrease receives false.
            if ((dirtyFlags & 0x121L) != 0) {
                androidx.lifecycle.LiveData adultDecreaseEnabled;
                if (viewModel != null) {
                    adultDecreaseEnabled = viewModel.getAdultDecreaseEnabled();
                } else {
                    adultDecreaseEnabled = null;
                }
                updateLiveDataRegistration(0, adultDecreaseEnabled);
                adultCanDecrease = safeUnbox(adultDecreaseEnabled != null ? (Boolean) adultDecreaseEnabled.getValue() : null);
            } else {
                adultCanDecrease = false;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                androidx.lifecycle.LiveData childIncreaseEnabled;
                if (viewModel != null) {
                    childIncreaseEnabled = viewModel.getChildIncreaseEnabled();
                } else {
                    childIncreaseEnabled = null;
                }
                updateLiveDataRegistration(1, childIncreaseEnabled);
                childCanIncrease = safeUnbox(childIncreaseEnabled != null ? (Boolean) childIncreaseEnabled.getValue() : null);
            } else {
                childCanIncrease = false;
            }
            // The adult count is read for mask 0x160: adultCount property, view model or full
            // rebind. It comes from a plain getter, not LiveData, so nothing is registered; with
            // no view model it is 0.
            adultCount = (dirtyFlags & 0x160L) != 0 && viewModel != null ? viewModel.getAdultCount() : 0;
            if ((dirtyFlags & 0x124L) != 0) {
                androidx.lifecycle.LiveData childDecreaseEnabled;
                if (viewModel != null) {
                    childDecreaseEnabled = viewModel.getChildDecreaseEnabled();
                } else {
                    childDecreaseEnabled = null;
                }
                updateLiveDataRegistration(2, childDecreaseEnabled);
                childCanDecrease = safeUnbox(childDecreaseEnabled != null ? (Boolean) childDecreaseEnabled.getValue() : null);
            } else {
                childCanDecrease = false;
            }
            if ((dirtyFlags & 0x128L) != 0) {
                androidx.lifecycle.LiveData adultIncreaseEnabled;
                if (viewModel != null) {
                    adultIncreaseEnabled = viewModel.getAdultIncreaseEnabled();
                } else {
                    adultIncreaseEnabled = null;
                }
                updateLiveDataRegistration(3, adultIncreaseEnabled);
                adultCanIncrease = safeUnbox(adultIncreaseEnabled != null ? (Boolean) adultIncreaseEnabled.getValue() : null);
            } else {
                adultCanIncrease = false;
            }
            if ((dirtyFlags & 0x130L) != 0) {
                androidx.lifecycle.LiveData errorMessageData;
                if (viewModel != null) {
                    errorMessageData = viewModel.getErrorMessage();
                } else {
                    errorMessageData = null;
                }
                updateLiveDataRegistration(4, errorMessageData);
                if (errorMessageData != null) {
                    errorMessage = (String) errorMessageData.getValue();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            // Mask 0x1a0 means childCount property, view model or full rebind. Example: childCount
            // 2 makes the title visible and sets the counter to 2, while 0 or a missing view model
            // hides the title and sets the counter to 0.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    childCount = viewModel.getChildCount();
                } else {
                    childCount = 0;
                }
                // the title is only shown when there are children
                titleVisible = childCount != 0;
            } else {
                childCount = 0;
                titleVisible = false;
            }
        } else {
            childCount = 0;
            adultCount = 0;
            adultCanDecrease = false;
            titleVisible = false;
            adultCanIncrease = false;
            childCanDecrease = false;
            childCanIncrease = false;
            errorMessage = null;
        }

        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindingsKt.setVisible(titleView, titleVisible);
            TravelersCounterView.setCount(this.childCounter, childCount);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TravelersCounterView.setCount(this.adultCounter, adultCount);
        }
        // Listeners are installed only on a full rebind. They read mViewModel when they fire, so a
        // later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x100L) != 0) {
            // A user change flows out through setAdultCount. If the view model then notifies
            // BR.adultCount, the value comes back through setCount under bit 0x40.
            TravelersCounterView.setListeners(this.adultCounter, oneCountCallback);
            TravelersCounterView.setListeners(this.childCounter, twoCountCallback);
            ViewBindingsKt.setClickListener(this.submitButton, clickCallback);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.adultCounter.setCanDecrease(adultCanDecrease);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            this.adultCounter.setCanIncrease(adultCanIncrease);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.childCounter.setCanDecrease(childCanDecrease);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.childCounter.setCanIncrease(childCanIncrease);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // The error message, null when absent, is written as the text of animatedView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.animatedView, errorMessage);
        }
    }


}
