/*
 * Binds a four-control hotel search form to a HotelSearchViewModel. Its six LiveData values (a
 * visibility flag, destination text and error, dates text and error, travelers text) are observed
 * as local fields 0 to 5, and the view model itself as field 6. Each change ORs one bit into
 * dirtyFlags. executeBindings then re-reads only the values whose mask matches, re-registers their
 * LiveData and writes them to the views, while the full-rebind bit also installs the four
 * debounced click listeners. Clicks come back through _internalCallbackOnClick by source id and
 * are forwarded to whichever view model is set at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.observable.DebouncedClickListener;
import app.common.strings.DrawableIds;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.IconAndTitleView;
import app.nordavio.hotel_search.HotelSearchViewModel;

import callback.CallbackListener;
import app.nordavio.android.BR;

/**
 * Binds the hotel search form: date holds dates, inputTo destination, thirdItem travelers,
 * and button submits. Dirty bits: 0x1 plpFlag, 0x2 destination text, 0x4 destination error, 0x8
 * dates text, 0x10 date error, 0x20 travelers text, 0x40 view model, 0x80 full rebind.
 */
public class IconAndTitleBinding extends IconButtonsBindingBase implements CallbackListener.ClickHandler {

    /**
     * Null because the layout has no includes and no views mapped by id, so all five slots come
     * from tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: travelers 3,
     * destination 1, search 4, dates 2. They are created once and attached only during a full
     * rebind.
     */
    private final DebouncedClickListener travelersClickListener;
    private final DebouncedClickListener destinationClickListener;
    private final DebouncedClickListener searchClickListener;
    private final DebouncedClickListener datesClickListener;

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80.
     */
    private long dirtyFlags = -1;

    public IconAndTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private IconAndTitleBinding(DataBindingComponent bindingComponent,
                                View view,
                                Object[] bindings) {
        // Argument order follows the base constructor, not slot order: date is slot 2 and
        // inputTo is slot 1. The 7 observed fields match cases 0 to 6 in onFieldChange.
        super(bindingComponent, view, 7,
                (DefaultAppButton) bindings[4],
                (IconAndTitleView) bindings[2],
                (IconAndTitleView) bindings[1],
                (IconAndTitleView) bindings[3]);

        this.button.setTag(null);
        this.date.setTag(null);
        this.inputTo.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.thirdItem.setTag(null);
        setRootTag(view);

        // listeners
        travelersClickListener = new CallbackListener(this, 3);
        destinationClickListener = new CallbackListener(this, 1);
        searchClickListener = new CallbackListener(this, 4);
        datesClickListener = new CallbackListener(this, 2);
        // Sets only the full-rebind bit, which every mask tested in executeBindings contains. The
        // first pass therefore reads all six values and attaches the listeners even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own bits decide.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, since 0x80 alone already forces every value to be
            // re-read.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 5 follow the order of the updateLiveDataRegistration calls in
        // executeBindings, and 6 is the view model, together filling the seven fields declared in
        // the constructor.
        switch (localFieldId) {
            case 0:
                return onChangePlpFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeDestinationText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeDestinationErrorFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeDatesText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeDateErrorFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeTravelersText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModel((HotelSearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlpFlag(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        // Only a whole-value notification counts. Every LiveData handler below follows the same
        // rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDestinationText(androidx.lifecycle.MutableLiveData ViewModelStringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDestinationErrorFlag(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDatesText(androidx.lifecycle.MutableLiveData ViewModelStringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateErrorFlag(androidx.lifecycle.MutableLiveData ViewModelBooleanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTravelersText(androidx.lifecycle.MutableLiveData ViewModelStringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(HotelSearchViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x40 is part of every value mask, so any BR._all from the view model
                // re-reads all six LiveData.
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the field at click time, so a view model set after the listeners were
        // attached still receives the click. With none set, the click does nothing.
        switch (sourceId) {
            case 1:
                final HotelSearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDestinationClicked();
                }
                break;
            case 2:
                final HotelSearchViewModel viewModel1 = this.viewModel;

                if (viewModel1 != null) {
                    viewModel1.onDatesClicked();
                }
                break;
            case 3:
                final HotelSearchViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onTravelersClicked();
                }
                break;
            case 4:
                final HotelSearchViewModel viewModel3 = this.viewModel;

                if (viewModel3 != null) {
                    viewModel3.submitSearch();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HotelSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HotelSearchViewModel ViewModel) {
        // Observes the new view model as local field 6 before storing it. The rebind that follows
        // re-registers its LiveData fields in slots 0 to 5.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are taken and cleared under the lock, so changes that land mid-bind set new
            // bits and schedule a fresh pass.
            this.dirtyFlags = 0;
        }
        HotelSearchViewModel viewModel = this.viewModel;
        boolean viewModelPlpFlag;
        String viewModelDestinationText;
        boolean viewModelDestinationErrorFlag;
        String viewModelDatesText;
        Drawable datesIcon;
        String viewModelTravelersText;
        Drawable destinationIcon;
        boolean viewModelDateErrorFlag;

        // 0xff covers every bit this binding sets. When none is set, all locals get null or false
        // defaults. Those defaults are never written, because each view update below is guarded by
        // the same mask as its read.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 means plpFlag, view model or full rebind. Example: a plpFlag change sets
            // 0x1, so only this block and the setVisible call below run; the other values keep
            // their defaults and their views are left alone.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.LiveData viewModelPlpFlag1;
                if (viewModel != null) {
                    // read viewModel.getPlpFlag()
                    viewModelPlpFlag1 = viewModel.getPlpFlag();
                } else {
                    viewModelPlpFlag1 = null;
                }
                // Moves the slot 0 observer to the LiveData just read, so later emissions land in
                // onChangePlpFlag.
                updateLiveDataRegistration(0, viewModelPlpFlag1);
                // safeUnbox turns a missing LiveData or a null value into false, so without a view
                // model inputTo is set not visible.
                viewModelPlpFlag = safeUnbox(viewModelPlpFlag1 != null ? (Boolean) viewModelPlpFlag1.getValue() : null);
            } else {
                viewModelPlpFlag = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData viewModelDestinationText1;
                if (viewModel != null) {
                    // read viewModel.getDestinationText()
                    viewModelDestinationText1 = viewModel.getDestinationText();
                } else {
                    viewModelDestinationText1 = null;
                }
                updateLiveDataRegistration(1, viewModelDestinationText1);
                if (viewModelDestinationText1 != null) {
                    viewModelDestinationText = (String) viewModelDestinationText1.getValue();
                } else {
                    viewModelDestinationText = null;
                }
            } else {
                viewModelDestinationText = null;
            }
            // Mask 0xc4 means destination error, view model or full rebind.
            long destinationErrorDirty = dirtyFlags & 0xc4L;
            if (destinationErrorDirty != 0) {
                androidx.lifecycle.LiveData viewModelDestinationErrorFlag1;
                if (viewModel != null) {
                    // read viewModel.getDestinationErrorFlag()
                    viewModelDestinationErrorFlag1 = viewModel.getDestinationErrorFlag();
                } else {
                    viewModelDestinationErrorFlag1 = null;
                }
                updateLiveDataRegistration(2, viewModelDestinationErrorFlag1);
                viewModelDestinationErrorFlag = safeUnbox(viewModelDestinationErrorFlag1 != null
                        ? (Boolean) viewModelDestinationErrorFlag1.getValue() : null);
                if (destinationErrorDirty != 0) {
                    dirtyFlags |= viewModelDestinationErrorFlag ? 2048L : 1024L;
                }
                // The error flag picks the field background: true gives DrawableIds.bgFieldError,
                // while false, null or absent gives DrawableIds.bgField. The drawable is resolved
                // with inputTo's context.
                destinationIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(inputTo.getContext(),
                        viewModelDestinationErrorFlag ? DrawableIds.bgFieldError : DrawableIds.bgField);
            } else {
                destinationIcon = null;
                viewModelDestinationErrorFlag = false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.LiveData viewModelDatesText1;
                if (viewModel != null) {
                    // read viewModel.getDatesText()
                    viewModelDatesText1 = viewModel.getDatesText();
                } else {
                    viewModelDatesText1 = null;
                }
                updateLiveDataRegistration(3, viewModelDatesText1);
                if (viewModelDatesText1 != null) {
                    viewModelDatesText = (String) viewModelDatesText1.getValue();
                } else {
                    viewModelDatesText = null;
                }
            } else {
                viewModelDatesText = null;
            }
            // Mask 0xd0 means date error, view model or full rebind. The dates field gets the same
            // error-background choice as the destination, resolved with date's context.
            long dateErrorDirty = dirtyFlags & 0xd0L;
            if (dateErrorDirty != 0) {
                androidx.lifecycle.LiveData viewModelDateErrorFlag1;
                if (viewModel != null) {
                    // read viewModel.getDateErrorFlag()
                    viewModelDateErrorFlag1 = viewModel.getDateErrorFlag();
                } else {
                    viewModelDateErrorFlag1 = null;
                }
                updateLiveDataRegistration(4, viewModelDateErrorFlag1);
                viewModelDateErrorFlag = safeUnbox(viewModelDateErrorFlag1 != null
                        ? (Boolean) viewModelDateErrorFlag1.getValue() : null);
                if (dateErrorDirty != 0) {
                    dirtyFlags |= viewModelDateErrorFlag ? 512L : 256L;
                }
                datesIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(date.getContext(),
                        viewModelDateErrorFlag ? DrawableIds.bgFieldError : DrawableIds.bgField);
            } else {
                datesIcon = null;
                viewModelDateErrorFlag = false;
            }
            // Mask 0xe0 adds the travelers text bit 0x20 to the view model and full-rebind bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.LiveData viewModelTravelersText1;
                if (viewModel != null) {
                    // read viewModel.getTravelersText()
                    viewModelTravelersText1 = viewModel.getTravelersText();
                } else {
                    viewModelTravelersText1 = null;
                }
                updateLiveDataRegistration(5, viewModelTravelersText1);
                if (viewModelTravelersText1 != null) {
                    viewModelTravelersText = (String) viewModelTravelersText1.getValue();
                } else {
                    viewModelTravelersText = null;
                }
            } else {
                viewModelTravelersText = null;
            }
        } else {
            destinationIcon = null;
            viewModelPlpFlag = false;
            viewModelDestinationText = null;
            viewModelDateErrorFlag = false;
            viewModelDestinationErrorFlag = false;
            viewModelTravelersText = null;
            datesIcon = null;
            viewModelDatesText = null;
        }

        // Listeners are attached only on a full rebind. A later setViewModel does not reattach
        // them, and does not need to, because the click handler reads the view model when it is
        // called.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindingsKt.setClickListener(this.button, searchClickListener);
            ViewBindingsKt.setClickListener(this.date, datesClickListener);
            ViewBindingsKt.setClickListener(this.inputTo, destinationClickListener);
            ViewBindingsKt.setClickListener(this.thirdItem, travelersClickListener);
        }
        // The date background and error mode share the 0xd0 mask of the date error read, so both
        // reflect the same flag value.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.date, datesIcon);
            this.date.setErrorMode(viewModelDateErrorFlag);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.date.setSubtitle(viewModelDatesText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.inputTo, destinationIcon);
            this.inputTo.setErrorMode(viewModelDestinationErrorFlag);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.inputTo.setSubtitle(viewModelDestinationText);
        }
        // The plpFlag value decides whether inputTo, the destination field, is visible.
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingsKt.setVisible(this.inputTo, viewModelPlpFlag);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Null travelers text, from a null view model or a null LiveData value, is passed
            // straight to setSubtitle.
            this.thirdItem.setSubtitle(viewModelTravelersText);
        }
    }


}
