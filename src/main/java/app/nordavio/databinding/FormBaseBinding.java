/*
 * Holds the views of the promotion code dialog layout and a PaymentOptionsViewModel slot for a
 * concrete subclass. Those views are the icon, the notice, the coupon field and its layout, the
 * action button and the hint. The static inflate methods build that layout through
 * ViewDataBinding.inflateInternal, which creates the concrete binding. Its constructor passes the
 * views it found up to this class, and its setViewModel fills the protected field that
 * getViewModel returns.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.nordavio.payment.PaymentOptionsViewModel;
import layouts.LayoutIds;

/**
 * Base for the promotion code dialog: the coupon field, its notice and the apply button.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView noticeText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputEditText couponInput;
    @NonNull
    public final TextInputLayout couponLayout;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatTextView hintText;

    @Nullable
    protected PaymentOptionsViewModel viewModel;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView iconImage, AppCompatTextView noticeText, ConstraintLayout rootLayout
            , TextInputEditText couponInput, TextInputLayout couponLayout, AppCompatButton actionButton
            , AppCompatTextView hintText) {
        // Passes the local field count on so the base class sizes its table of observed fields for
        // the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.noticeText = noticeText;
        this.rootLayout = rootLayout;
        this.couponInput = couponInput;
        this.couponLayout = couponLayout;
        this.actionButton = actionButton;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable PaymentOptionsViewModel viewModel);

    @NonNull
    public static FormBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the dialog root comes back detached, and no parent
        // layout params apply during inflation.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic argument only types the result; the concrete class is the binding registered
        // for this layout id.
        return ViewDataBinding.<FormBaseBinding>inflateInternal(inflater, LayoutIds.view_promotion_code_dialog, root, attachToRoot, component);
    }

    @Nullable
    public PaymentOptionsViewModel getViewModel() {
        return viewModel;
    }
}
