/*
 * Abstract binding for the date picker dialog. It exposes the submit button, the day, month and
 * year pickers, the title and the layout as public fields, and it keeps the date picker view model
 * that subclasses observe. inflate always uses a null parent and does not attach, so the caller
 * places the returned root itself.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.CustomNumberPicker;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import ids.LayoutIds;
import app.flight.viewmodel.DatePickerViewModel;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final DefaultAppButton submitButton;
    @NonNull
    public final CustomNumberPicker dayPicker;
    @NonNull
    public final CustomNumberPicker monthPicker;
    @NonNull
    public final CustomNumberPicker yearPicker;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout layout;
    // variables
    protected DatePickerViewModel presenter;

    /**
     * Receives the views already cast from the bindings array by the subclass constructor, so
     * every public field is set before the subclass runs its own setup.
     */
    protected NumberPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount ,
                                        DefaultAppButton submitButton, CustomNumberPicker dayPicker,
                                        CustomNumberPicker monthPicker, CustomNumberPicker yearPicker,
                                        AppCompatTextView titleText, ConstraintLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
        this.titleText = titleText;
        this.layout = layout;
    }
    public abstract void setPresenter(@Nullable DatePickerViewModel Presenter);
    @NonNull
    public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * With no parent, no container's layout parameters are applied at inflation. The cast requires
     * the binding class mapped to this layout to extend this type.
     */
    @NonNull
    public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NumberPickerDialogBinding) ViewDataBinding
                .inflateInternal(inflater, LayoutIds.numberPickerDialog, null, false, bindingComponent);
    }

    @Nullable
    public DatePickerViewModel getPresenter() {
        return presenter;
    }
}
