/*
 * Binds the calendar date selector layout to a CalendarDateSelectorViewModel. setViewModel stores
 * the model and marks it dirty, and executeBindings reads the model's LiveData values and pushes
 * them into the calendar, the date boxes, the texts and the action button. onClick forwards taps
 * on four views back to the model. All of these share the mDirtyFlags bit mask, in which bits 0x1
 * to 0x80 stand for local fields 0 to 7 and 0x100 for a full rebind. LiveData changes reach
 * onFieldChange, which sets the matching bit, and the base class then schedules executeBindings.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarDateBoxView;
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager;
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarView;
import app.common.visibility.ViewBindingsKt;
import calendar.CalendarCurrentStateParam;
import callback.ClickListenerImpl;
import app.common.observable.DebouncedClickListener;
import app.flight.fennorex.CalendarDateSelectorViewModel;
import app.nordavio.android.BR;
import res.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class CalendarBinding extends AbstractCalendarBinding implements ClickListenerImpl.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by id into slots 9 to 11 of the bindings array; slots
     * 0 to 8 come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.overlayFrame, 9);
        sViewsWithIds.put(ViewIds.bodyLayout, 10);
        sViewsWithIds.put(ViewIds.footerLayout, 11);
    }
    // views
    private final MaterialCardView cardView;
    private final AppCompatImageView iconView;
    private final AppCompatTextView titleText;
    private final DefaultAppButton actionButton;
    /**
     * Each callback is a ClickListenerImpl built with the source id that onClick switches on: 1
     * for the icon, 2 for the start box, 3 for the return box and 4 for the action button.
     */
    private final DebouncedClickListener callbackButton;
    private final DebouncedClickListener callbackStart;
    private final DebouncedClickListener callbackEnd;
    private final DebouncedClickListener callbackIcon;

    /**
     * Bit layout: 0x1 to 0x20 for the LiveData at local fields 0 to 5, 0x40 for the view model
     * (field 6), 0x80 for field 7 and 0x100 for invalidateAll. It starts at -1, so bindings count
     * as pending before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 12 slots, one per tagged or id-mapped view, indexed the way the casts below
        // expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CalendarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes 8 as the local field count, so ids 0 to 7, used by updateLiveDataRegistration and
        // updateRegistration, each have an observer slot.
        super(bindingComponent, root, 8
                , (CalendarView) bindings[3]
                , (CalendarDateBoxView) bindings[6]
                , (CalendarDateBoxView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (LinearLayoutCompat) bindings[4]
                , (ConstraintLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (FrameLayout) bindings[9]
                );
        // Tags are cleared once the views have been located through them.
        this.calendarView.setTag(null);
        this.startDateView.setTag(null);
        this.dateBoxReturn.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.actionButton = (DefaultAppButton) bindings[8];
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        callbackButton = new ClickListenerImpl(this, 4);
        callbackStart = new ClickListenerImpl(this, 2);
        callbackEnd = new ClickListenerImpl(this, 3);
        callbackIcon = new ClickListenerImpl(this, 1);
        // Sets only bit 0x100. Every mask in executeBindings includes that bit, so the first pass
        // binds every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 256 is 0x100, the full-rebind bit. It replaces any pending bits rather than
                // adding to them, which loses nothing because every mask in executeBindings tests
                // it.
                mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observer slot that fired to its dirty bit. By the registrations in
        // executeBindings and setViewModel, slot 0 is the return box state, 1 the departure date,
        // 2 the departure box state, 3 warning visibility, 4 caption text, 5 the calendar action
        // event, 6 the view model and 7 continue enabled. Unknown slots return false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeDisplayDate((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSelectedDate((LiveData) object, fieldId);
            case 2 :
                return onChangeStartDate((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeEndDate((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeSelectedRange((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeTitleState((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModel((CalendarDateSelectorViewModel) object, fieldId);
            case 7 :
                return onChangeActionState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisplayDate(MutableLiveData ViewModelDisplayDate, int fieldId) {
        // Only BR._all, a change of the whole object, marks the bit; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedDate(LiveData ViewModelSelectedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartDate(MutableLiveData ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndDate(MutableLiveData ViewModelEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedRange(MutableLiveData ViewModelSelectedRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleState(MutableLiveData ViewModelTitleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in every read mask of executeBindings, so any notified change on the view model
     * rereads all its LiveData values and the hint text.
     */
    private boolean onChangeViewModel(CalendarDateSelectorViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionState(MutableLiveData ViewModelActionState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                CalendarDateSelectorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToCalendar();
                }
                break;
            }
            case 2: {
                CalendarDateSelectorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectDeparture();
                }
                break;
            }
            case 3: {
                CalendarDateSelectorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReturnClicked();
                }
                break;
            }
            case 4: {
                CalendarDateSelectorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitSearch();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Changes that arrive during this pass set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, and that is what the views receive for any value
        // the model does not supply.
        String viewModelHintText = null;
        boolean viewModelJavaLangObjectNull = false;
        CalendarDateSelectorViewModel viewModel = this.viewModel;
        CalendarCurrentStateParam viewModelGetCalendarActionEventGetValue = null;
        Boolean viewModelContinueEnabledValue = null;
        boolean viewModelGetContinueEnabledGetValue = false;
        LiveData viewModelReturnBoxState = null;
        LiveData viewModelCaptionText = null;
        CalendarDateBoxView.Properties viewModelReturnBoxStateGetValue = null;
        Boolean viewModelWarningVisibleValue = null;
        boolean viewModelWarningVisibleGetValue = false;
        LiveData viewModelDepartureBoxState = null;
        LiveData viewModelDepartureLive = null;
        LiveData viewModelWarningVisible = null;
        LiveData viewModelCalendarActionEvent = null;
        CalendarManager.SelectedDate viewModelDepartureLiveGetValue = null;
        LiveData viewModelContinueEnabled = null;
        CalendarDateBoxView.Properties viewModelDepartureBoxStateGetValue = null;
        String viewModelCaptionTextGetValue = null;

        // 0x1ff covers all nine bits. If none is set, nothing is read, and every view update below
        // is skipped too, because all their masks are subsets of it.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // True when viewModel is non-null. With a null model every getter is skipped, the
            // registrations below are cleared by passing null LiveData, and the views receive null
            // or false.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Mask 0x141 means local field 0, the view model, or a full rebind. Example: the
            // return box LiveData posts a value and onFieldChange sets 0x1; only this block and
            // its view update run, because 0x1 & 0x142 and every other mask give 0.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelReturnBoxState = viewModel.getReturnBoxState();
                    }
                    // Registering again on each pass moves the observer to the model's current
                    // LiveData; slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewModelReturnBoxState);

                    if (viewModelReturnBoxState != null) {
                            viewModelReturnBoxStateGetValue = (CalendarDateBoxView.Properties) viewModelReturnBoxState.getValue();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelDepartureLive = viewModel.getDepartureLive();
                    }
                    updateLiveDataRegistration(1, viewModelDepartureLive);

                    if (viewModelDepartureLive != null) {
                            viewModelDepartureLiveGetValue = (CalendarManager.SelectedDate) viewModelDepartureLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelDepartureBoxState = viewModel.getDepartureBoxState();
                    }
                    updateLiveDataRegistration(2, viewModelDepartureBoxState);

                    if (viewModelDepartureBoxState != null) {
                            viewModelDepartureBoxStateGetValue = (CalendarDateBoxView.Properties) viewModelDepartureBoxState.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelWarningVisible = viewModel.getWarningVisible();
                    }
                    updateLiveDataRegistration(3, viewModelWarningVisible);

                    if (viewModelWarningVisible != null) {
                            viewModelWarningVisibleValue = (Boolean) viewModelWarningVisible.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset value hides the
                    // content layout.
                    viewModelWarningVisibleGetValue = ViewDataBinding.safeUnbox(viewModelWarningVisibleValue);
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelCaptionText = viewModel.getCaptionText();
                    }
                    updateLiveDataRegistration(4, viewModelCaptionText);

                    if (viewModelCaptionText != null) {
                            viewModelCaptionTextGetValue = (String) viewModelCaptionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelCalendarActionEvent = viewModel.getCalendarActionEvent();
                    }
                    updateLiveDataRegistration(5, viewModelCalendarActionEvent);

                    // getValue returns null until the LiveData holds a value, and that null
                    // reaches the calendar view unchanged.
                    if (viewModelCalendarActionEvent != null) {
                            viewModelGetCalendarActionEventGetValue = (CalendarCurrentStateParam) viewModelCalendarActionEvent.getValue();
                    }
            }
            // The hint text is read directly rather than as LiveData, so it is not observed. It
            // refreshes only when the view model is set or notifies a change, or on invalidateAll.
            if ((dirtyFlags & 0x140L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelHintText = viewModel.getHintText();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelContinueEnabled = viewModel.getContinueEnabled();
                    }
                    // Uses slot 7 and skips 6, which setViewModel uses for the model itself.
                    updateLiveDataRegistration(7, viewModelContinueEnabled);

                    if (viewModelContinueEnabled != null) {
                            viewModelContinueEnabledValue = (Boolean) viewModelContinueEnabled.getValue();
                    }

                    // A null value yields false, which leaves the action button disabled.
                    viewModelGetContinueEnabledGetValue = ViewDataBinding.safeUnbox(viewModelContinueEnabledValue);
            }
        }
        // View updates run only for the blocks whose inputs were recomputed, using the same masks
        // as the reads above.
        if ((dirtyFlags & 0x142L) != 0) {
            this.calendarView.scrollToSelected(viewModelDepartureLiveGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.calendarView.setCalendarCurrentState(viewModelGetCalendarActionEventGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.startDateView.setProperties(viewModelDepartureBoxStateGetValue);
        }
        // Listeners are attached only on a full rebind, never on a view-model or LiveData change.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingsKt.setClickListener(this.startDateView, callbackStart);
            ViewBindingsKt.setClickListener(this.dateBoxReturn, callbackEnd);
            ViewBindingsKt.setClickListener(this.iconView, callbackIcon);
            ViewBindingsKt.setClickListener(this.actionButton, callbackButton);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.dateBoxReturn.setProperties(viewModelReturnBoxStateGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelHintText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.actionButton.setEnabled(viewModelGetContinueEnabledGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelCaptionTextGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            ViewBindingsKt.setVisible(this.contentLayout, viewModelWarningVisibleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable other than BR.viewModel, so the caller can tell that the
        // id is not handled here.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CalendarDateSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CalendarDateSelectorViewModel ViewModel) {
        // Registers the model as observed field 6 before storing it, which replaces any previous
        // registration; passing null removes the registration.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Setting only 0x40 makes the next pass reread every LiveData of the new model but
            // leaves the click listeners untouched.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

}
