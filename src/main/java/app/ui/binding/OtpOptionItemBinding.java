/*
 * A data binding for one OTP method row, holding its root layout and two text views. It can be
 * inflated with the default binding component or with one the caller passes. The OTP method and
 * the ChooseOtpMethodViewModel are the row's two variables. Subclasses provide the setters, and
 * the getters return whatever the fields now hold, null until set. A caller inflates the row, then
 * sets both variables so the layout can show the method and send its actions to the view model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.R;
import app.nordavio.model.domain.otp.OtpOptionDomainModel;
import y8.ChooseOtpMethodViewModel;

public abstract class OtpOptionItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @Nullable
    protected OtpOptionDomainModel otpMethod;
    @Nullable
    protected ChooseOtpMethodViewModel viewModel;

    /**
     * The three views arrive already found in the inflated layout and are final, so they stay the
     * same for the life of the binding.
     */
    protected OtpOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static OtpOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, the same one DataBindingUtil uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtpOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates otp_method_item_view; when attachToRoot is true, the row is also added to root,
        // as with LayoutInflater.
        return ViewDataBinding.<OtpOptionItemBinding>inflateInternal(inflater, R.layout.otp_method_item_view, root, attachToRoot, component);
    }

    public abstract void setOtpMethod(@Nullable OtpOptionDomainModel otpMethod);

    public abstract void setViewModel(@Nullable ChooseOtpMethodViewModel viewModel);

    /**
     * Null until setOtpMethod has stored a value.
     */
    @Nullable
    public OtpOptionDomainModel getOtpMethod() {
        return otpMethod;
    }

    @Nullable
    public ChooseOtpMethodViewModel getViewModel() {
        return viewModel;
    }
}
