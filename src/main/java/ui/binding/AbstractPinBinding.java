/*
 * Base data binding class for the PIN entry layout. It exposes the submit button, a LinearLayout
 * container, the PinView, a CoordinatorLayout, seven text views and a FrameLayout loading
 * container as final public fields. The OtpViewModel variable is kept in a nullable protected
 * field. The constructor hands the binding component, the root view and the observed-field count
 * to ViewDataBinding, then stores the views in the order given. PinBindingImpl supplies them from
 * its mapped view array and sets viewModel through setViewModel.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import y8.OtpViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.chaos.view.PinView;

public abstract class AbstractPinBinding extends ViewDataBinding
{

    /**
     * Stays null until a subclass sets it; PinBindingImpl checks it for null before every read or
     * call.
     */
    @Nullable
    protected OtpViewModel viewModel;
    @NonNull
    public final DefaultAppButton submitButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PinView pinView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppCompatTextView resendText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView timerText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final FrameLayout loadingContainer;

    /**
     * Twelve views arrive in a fixed order. PinBindingImpl casts its mapped slots to match, so the
     * two orders must change together; seven of the arguments share the AppCompatTextView type, so
     * a swap would still compile.
     */
    protected AbstractPinBinding(Object _bindingComponent, View _root, int _localFieldCount
                                 , DefaultAppButton submitButton, LinearLayout container
                                 , PinView pinView, CoordinatorLayout coordinatorLayout
                                 , AppCompatTextView resendText, AppCompatTextView descriptionText
                                 , AppCompatTextView errorText, AppCompatTextView messageText
                                 , AppCompatTextView labelText, AppCompatTextView timerText
                                 , AppCompatTextView hintText, FrameLayout loadingContainer
                                )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.container = container;
        this.pinView = pinView;
        this.coordinatorLayout = coordinatorLayout;
        this.resendText = resendText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.messageText = messageText;
        this.labelText = labelText;
        this.timerText = timerText;
        this.hintText = hintText;
        this.loadingContainer = loadingContainer;
    }
}
