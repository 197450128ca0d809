/*
 * Abstract binding that ties three labelled input views, a submit label and a button row to one
 * AddPassengerViewModel, held as presenter. getPresenter returns the stored field, and
 * setPresenter is abstract so the concrete binding can register the presenter for change callbacks
 * and schedule a rebind when it is set.
 */
package databinding.identification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultInputWithLabelView;

import solrezo.AddPassengerViewModel;

public abstract class SolreZoBinding extends ViewDataBinding {
    protected AddPassengerViewModel presenter;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final DefaultInputWithLabelView emailInput;
    @NonNull
    public final DefaultInputWithLabelView inputIssuingCountry;
    @NonNull
    public final DefaultInputWithLabelView phoneInput;
    @NonNull
    public final AppCompatTextView submitLabel;

    /**
     * Views arrive in the order inputIssuingCountry, phoneInput, emailInput, submitLabel, buttonsLayout. The
     * subclass fills them from slots 3, 2, 1, 4 and 5.
     */
    protected SolreZoBinding(Object _bindingComponent, View root, int localFieldCount,
                                   DefaultInputWithLabelView inputIssuingCountry,
                                   DefaultInputWithLabelView phoneInput,
                                   DefaultInputWithLabelView emailInput,
                                   AppCompatTextView submitLabel, LinearLayout buttonsLayout) {
        // The views are final, so the subclass must supply them all here; none is replaced later.
        super(_bindingComponent, root, localFieldCount);
        this.inputIssuingCountry = inputIssuingCountry;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.submitLabel = submitLabel;
        this.buttonsLayout = buttonsLayout;
    }

    /**
     * Implementations must store the value in presenter, which getPresenter and the subclass's
     * bind code read.
     */
    public abstract void setPresenter(@Nullable AddPassengerViewModel presenter);

    @Nullable
    public AddPassengerViewModel getPresenter() {
        return presenter;
    }
}
