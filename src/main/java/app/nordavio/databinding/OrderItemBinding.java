/*
 * Declares the binding for an order payment-option row: nine views filled by the subclass
 * constructor, and three bindable values, position, item and controller. OrderItemBindingImpl
 * implements the abstract setters. There, only setItem marks the row dirty and schedules a rebind;
 * the other two only store their value. The getters read the stored fields, and the static helpers
 * inflate Layouts.orderItem through the data binding library.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.model.PaymentOptionsDomainModel;
import app.nordavio.payment.PaymentOptionsViewModel;
import res.Layouts;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class OrderItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final AppCompatTextView valueView;
    /**
     * All three bindable fields start null and stay null until their setter runs; the getters
     * return them as stored.
     */
    @Bindable
    protected Integer position;
    @Bindable
    protected PaymentOptionsDomainModel item;
    @Bindable
    protected PaymentOptionsViewModel controller;

    /**
     * The view parameters arrive in this signature's order. OrderItemBindingImpl casts them from
     * fixed indices of its mapped bindings array, so reordering the parameters means changing
     * those casts too.
     */
    protected OrderItemBinding(Object dataBindingComponent, View root, int localFieldCount,
                               MaterialTextView titleView, MaterialCardView cardView,
                               AppCompatTextView subtitleView, AppCompatImageView iconView,
                               AppCompatCheckBox checkBox, LinearLayoutCompat container,
                               ComposeView composeView, AppCompatTextView labelView,
                               AppCompatTextView valueView) {
        // localFieldCount is the number of observable fields tracked; OrderItemBindingImpl passes
        // 1 and treats local field 0 as the controller.
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.container = container;
        this.composeView = composeView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setItem(PaymentOptionsDomainModel item);
    public abstract void setPosition(Integer position);
    public abstract void setController(PaymentOptionsViewModel controller);

    @NonNull
    public static OrderItemBinding inflateItem(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                               boolean attachToRoot) {
        // The component returned here is discarded; inflation always passes null as the component.
        DataBindingUtil.getDefaultComponent();
        return inflateItemWithTag(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static OrderItemBinding inflateItemWithTag(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates into root and attaches only when attachToRoot is true; the library returns the
        // concrete binding for the layout.
        return ViewDataBinding.inflateInternal(inflater, Layouts.orderItem, root, attachToRoot, component);
    }

    @Nullable
    public PaymentOptionsDomainModel getItem() {
        return item;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Nullable
    public PaymentOptionsViewModel getController() {
        return controller;
    }
}
