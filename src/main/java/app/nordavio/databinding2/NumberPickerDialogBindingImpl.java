/*
 * Keeps the day, month and year pickers and the title in step with a date picker view model, and
 * sends user actions back to it. The view model is observed on local field 0, and
 * onChangePresenter turns each property notification into its own dirty bit. executeBindings
 * re-reads and writes only the values whose masks match; every mask also includes 0x1 for a
 * replaced view model and 0x100 for a full refresh. Picker scroll ends arrive in onEndOfScroll and
 * button taps in onClick, each told apart by the source id given to its listener in the
 * constructor.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.CustomNumberPicker;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import ids.BindingIds;
import ids.ViewIds;
import listeners.ClickListenerImpl;
import listeners.EndOfScrollListenerImpl;
import app.common.observable.DebouncedClickListener;
import app.booking.model.DatePickerParam;
import app.booking.model.PickerDate;
import app.flight.viewmodel.DatePickerViewModel;
import app.common.visibility.ViewBindingsKt;

public class NumberPickerDialogBindingImpl extends NumberPickerDialogBinding implements ClickListenerImpl.ClickListener, EndOfScrollListenerImpl.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap;

    static {
        viewsIdMap = new SparseIntArray();
        // Gives the layout, which has an id but no binding expression, slot 7 in the array that
        // mapBindings fills. This matches the cast of bindings[7] in the constructor.
        viewsIdMap.put(ViewIds.layout, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * A second text view, at bindings[6], whose taps ask the view model to dismiss. The inherited
     * titleText shows the date text.
     */
    @NonNull
    private final AppCompatTextView titleText4;
    // listeners
    private final DebouncedClickListener submitClickListener;
    private final CustomNumberPicker.OnEndOfScrollListener monthScrollListener;
    private final DebouncedClickListener titleClickListener;
    private final CustomNumberPicker.OnEndOfScrollListener dayScrollListener;
    private final CustomNumberPicker.OnEndOfScrollListener yearScrollListener;

    /**
     * Bits: 0x1 view model, 0x2 dateText, 0x4 year, 0x8 maxMonthIndex, 0x10 monthNames, 0x20
     * month, 0x40 maxDay, 0x80 day, 0x100 full refresh.
     */
    private long dirtyFlags = -1L;

    public NumberPickerDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, includes, viewsIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings. So a full refresh re-reads all
            // values and also attaches the listeners and the fixed minimums.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist, so pending work means exactly a nonzero flag word.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((DatePickerViewModel) variable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.presenter == variableId) {
            setPresenter((DatePickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable DatePickerViewModel ViewModel) {
        // Replaces the observer on local field 0, so property notifications from the previous view
        // model no longer reach onChangePresenter.
        updateRegistration(0, ViewModel);
        this.presenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }

    private boolean onChangePresenter(DatePickerViewModel Presenter, int fieldId) {
        // Example: a dateText notification sets 0x2, and in executeBindings only mask 0x103
        // matches it, so just the title text is read and written while the pickers stay as they
        // are. Unknown property ids return false and mark nothing.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.dateText) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingIds.year) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingIds.maxMonthIndex) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingIds.monthNames) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingIds.month) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BindingIds.maxDay) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BindingIds.day) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Source 4 is the submit button and 5 is the second title text. Any other id does nothing,
        // and without a view model neither action runs.
        if (sourceId != 4) {
            if (sourceId == 5) {
                DatePickerViewModel presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestDismiss();
                }
            }
        } else {
            DatePickerViewModel presenter = this.presenter;
            if (presenter != null) {
                presenter.submit();
            }
        }
    }

    @Override
    public final void onEndOfScroll(int sourceId, int value) {
        // Source 1 is the year picker, 2 the month picker and 3 the day picker. value is passed
        // unchanged to the matching update method, and any other id or a null view model does
        // nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    DatePickerViewModel presenter = this.presenter;
                    if (presenter != null) {
                        presenter.updateDay(value);
                    }
                }
            } else {
                DatePickerViewModel presenter = this.presenter;
                if (presenter != null) {
                    presenter.updateMonth(value);
                }
            }
        } else {
            DatePickerViewModel presenter = this.presenter;
            if (presenter != null) {
                presenter.updateYear(value);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // This is the same take-and-clear step as in the other bindings, so notifications
            // during this pass schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String presenterDateText = null;
        int presenterMonth = 0;
        java.lang.String[] presenterMonthNames = null;
        int presenterYear = 0;
        // With a null view model every read is skipped, and these defaults of 0 and null are what
        // the matching views receive.
        int presenterDay = 0;
        int firstDateYear = 0;
        int lastDateYear = 0;
        int presenterMaxDay = 0;
        int presenterMaxMonthIndex = 0;
        DatePickerViewModel presenter = this.presenter;

        // 0x1ff covers all nine bits, so any pending change enters the read phase. Each read then
        // checks its own mask, so a single property change calls a single getter.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x121L) != 0 && presenter != null) {
                // read presenter.month
                presenterMonth = presenter.getMonth();
            }
            if ((dirtyFlags & 0x111L) != 0 && presenter != null) {
                // read presenter.monthNames
                presenterMonthNames = presenter.getDisplayedMonths();
            }
            if ((dirtyFlags & 0x105L) != 0 && presenter != null) {
                // read presenter.year
                presenterYear = presenter.getYear();
            }
            // The year range comes from the view model's param and is read only on a full refresh
            // or a new view model. A null param or a null date leaves that bound at 0.
            if ((dirtyFlags & 0x101L) != 0) {
                DatePickerParam presenterParam = null;
                PickerDate paramLastDate = null;
                PickerDate paramFirstDate = null;
                if (presenter != null) {
                    // read presenter.param
                    presenterParam = presenter.getParam();
                }
                if (presenterParam != null) {
                    // read (presenter.param).lastDate
                    paramLastDate = presenterParam.getLastDate();
                    // read (presenter.param).firstDate
                    paramFirstDate = presenterParam.getFirstDate();
                }
                if (paramLastDate != null) {
                    lastDateYear = paramLastDate.getYear();
                }
                if (paramFirstDate != null) {
                    firstDateYear = paramFirstDate.getYear();
                }
            }
            if ((dirtyFlags & 0x103L) != 0 && presenter != null) {
                // read presenter.dateText
                presenterDateText = presenter.getDateText();
            }
            if ((dirtyFlags & 0x141L) != 0 && presenter != null) {
                // read presenter.maxDay
                presenterMaxDay = presenter.getMaxDay();
            }
            if ((dirtyFlags & 0x109L) != 0 && presenter != null) {
                // read presenter.maxMonthIndex
                presenterMaxMonthIndex = presenter.getMaxMonthIndex();
            }
            if ((dirtyFlags & 0x181L) != 0 && presenter != null) {
                // read presenter.day
                presenterDay = presenter.getDay();
            }
        }
        // Listeners and the fixed minimums are set only on a full refresh. The day picker starts
        // at 1 and the month picker at index 0.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingsKt.setClickListener(this.submitButton, submitClickListener);
            ViewBindingsKt.setClickListener(this.titleText4, titleClickListener);
            this.dayPicker.setEndOfScrollValueListener(dayScrollListener);
            this.monthPicker.setEndOfScrollValueListener(monthScrollListener);
            this.yearPicker.setEndOfScrollValueListener(yearScrollListener);
            // Range and value setters run only when the build SDK is 11 or higher, the API level
            // from which NumberPicker exists.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.dayPicker.setMinValue(1);
                this.monthPicker.setMinValue(0);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.dayPicker.setMaxValue(presenterMaxDay);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.dayPicker.setValue(presenterDay);
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.monthPicker.setMaxValue(presenterMaxMonthIndex);
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.monthPicker.setDisplayedValues(presenterMonthNames);
            }
        }
        // Example: if only the month property changed, the flags are 0x20, so only this block and
        // the month read under mask 0x121 run.
        if ((dirtyFlags & 0x121L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.monthPicker.setValue(presenterMonth);
            }
        }
        if ((dirtyFlags & 0x101L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.yearPicker.setMaxValue(lastDateYear);
                this.yearPicker.setMinValue(firstDateYear);
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.yearPicker.setValue(presenterYear);
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterDateText);
        }
    }

    private NumberPickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order in bindings: 5 submit button, 4 day, 3 month, 2 year, 1 title, 7 layout. Slot
        // 0 is the root and slot 6 is the second title.
        super(bindingComponent, root, 1
                , (DefaultAppButton) bindings[5]
                , (app.nordavio.common.presentation.widget.CustomNumberPicker) bindings[4]
                , (app.nordavio.common.presentation.widget.CustomNumberPicker) bindings[3]
                , (app.nordavio.common.presentation.widget.CustomNumberPicker) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
        // Clears each mapped view's binding tag after lookup. The inherited views were assigned by
        // the superclass constructor, so they are reached through this.
        this.submitButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText4 = (AppCompatTextView) bindings[6];
        this.titleText4.setTag(null);
        this.dayPicker.setTag(null);
        this.monthPicker.setTag(null);
        this.yearPicker.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // listeners
        submitClickListener = new ClickListenerImpl(this, 4); // Listener ID is 4
        // These source ids are the ones onClick and onEndOfScroll switch on, so changing one means
        // changing the matching branch.
        monthScrollListener = new EndOfScrollListenerImpl(this, 2); // Listener ID is 2
        titleClickListener = new ClickListenerImpl(this, 5); // Listener ID is 5
        dayScrollListener = new EndOfScrollListenerImpl(this, 3); // Listener ID is 3
        yearScrollListener = new EndOfScrollListenerImpl(this, 1); // Listener ID is 1

        invalidateAll();
    }
}
