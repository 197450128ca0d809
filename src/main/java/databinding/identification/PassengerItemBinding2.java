/*
 * Abstract binding for the passenger_item layout, holding the five views a subclass pulls out of
 * the inflated tree and three bound variables: a ZalnoTroViewModel, a checked flag and a
 * PassengerData. The getters return the stored fields directly. The setters are abstract so the
 * concrete binding can store the value and also mark its dirty flags and request a rebind; writing
 * the protected fields directly skips that step.
 */
package databinding.identification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.passengers.presentation.model.PassengerData;

import com.google.android.material.checkbox.MaterialCheckBox;

import identification.Layouts;
import zalnotro.ZalnoTroViewModel;

public abstract class PassengerItemBinding2 extends ViewDataBinding {
    protected ZalnoTroViewModel viewModel;
    protected Boolean checked;
    protected PassengerData passenger;
    public final AppCompatTextView detailView;
    public final AppCompatImageView iconView;
    public final MaterialCheckBox checkBox;
    public final RelativeLayout rootLayout;
    public final AppCompatTextView nameView;

    /**
     * Views arrive in the order checkBox, iconView, nameView, detailView, rootLayout, which
     * differs from the field declaration order; the concrete subclass passes slots 6, 5, 3, 1 and
     * 4.
     */
    protected PassengerItemBinding2(Object _bindingComponent, View root, int localFieldCount, MaterialCheckBox checkBox, AppCompatImageView iconView, AppCompatTextView nameView, AppCompatTextView detailView, RelativeLayout rootLayout) {
        super(_bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.nameView = nameView;
        this.detailView = detailView;
        this.rootLayout = rootLayout;
    }

    public static PassengerItemBinding2 inflate(LayoutInflater inflater,
                                                @Nullable ViewGroup container, boolean
                                                        attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, container, attachToRoot,
                null);
    }

    /**
     * Inflates Layouts.passenger_item with the given binding component, which may be null as
     * inflate passes it; the library chooses the concrete binding class for that layout.
     */
    public static PassengerItemBinding2 inflateInternal(LayoutInflater inflater,
                                                        @Nullable ViewGroup container, boolean
                                                                attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.passenger_item,
                container, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable ZalnoTroViewModel viewModel);

    public abstract void setChecked(@Nullable Boolean isChecked);

    public abstract void setPassenger(@Nullable PassengerData Passenger);

    @Nullable
    public ZalnoTroViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    @Nullable
    public PassengerData getPassenger() {
        return passenger;
    }
}
