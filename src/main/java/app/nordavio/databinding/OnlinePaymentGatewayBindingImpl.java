/*
 * Binds a payment gateway row to an OnlinePaymentGatewayDomainModel; the superclass
 * PaymentGatewayItemBinding holds the views and the gateway and viewModel fields. Dirty bits are 1
 * for a change reported by the presenter, 2 for setModel and 4 for invalidateAll. executeBindings
 * copies and clears them under the lock, and only bit 2 or 4 causes the model's fields to be
 * written to the views. setPresenter stores the presenter without touching the flags.
 */
package app.nordavio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.nordavio.order.domain.model.OnlinePaymentGatewayDomainModel;
import payment.OnlinePaymentViewModel;
import app.nordavio.android.BR;
import res.Drawables;
import app.common.visibility.ViewBindingsKt;

public class OnlinePaymentGatewayBindingImpl extends PaymentGatewayItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final ConstraintLayout containerLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // With no id map, mapBindings finds all seven views through their layout tags.
        sViewsWithIds = null;
    }

    public OnlinePaymentGatewayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 container, 2 icon, 3 check box, 4 description, 5 title, 6
        // subtitle, matching the casts passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OnlinePaymentGatewayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, local field 0, which onFieldChange
        // treats as the presenter.
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[2],
                (AppCompatCheckBox) bindings[3], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4]);
        // -1 marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 4.
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.checkBox.setTag(null);
        this.subtitle.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onPresenterChanged((OnlinePaymentViewModel) object, fieldId);
    }

    private boolean onPresenterChanged(OnlinePaymentViewModel presenter, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1; any other property id of the presenter
        // returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The domain model is registered under BR.data and the presenter under BR.presenter; any other
     * id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((OnlinePaymentViewModel) variable);
        } else if (BR.data != variableId) {
            return false;
        } else {
            setModel((OnlinePaymentGatewayDomainModel) variable);
        }
        return true;
    }

    public void setModel(@Nullable OnlinePaymentGatewayDomainModel Model) {
        this.gateway = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setPresenter(@Nullable OnlinePaymentViewModel Presenter) {
        // Stores the presenter only: it sets no dirty bit, sends no property notification and
        // schedules no rebind.
        this.viewModel = Presenter;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnlinePaymentGatewayDomainModel model = this.gateway;
        boolean isChecked = false;
        boolean isEnabled = false;
        boolean isTitleVisible = false;
        String titleText = null;
        String iconUrl = null;
        String subtitleText = null;
        String descriptionText = null;
        Drawable background = null;
        float alpha = 0.0F;
        // Mask 6 means the model changed or everything was invalidated. With a null model every
        // value stays false or null, which gives the unselected background and alpha 0.3.
        if ((j & 6L) != 0L) {
            if (model != null) {
                isChecked = model.isSelected();
                iconUrl = model.getLogoUrl();
                isEnabled = model.isEnabled();
                subtitleText = model.getNameLocale();
                descriptionText = model.getDesc();
                isTitleVisible = model.getShowCurrency();
                titleText = model.getCurrencyLocale();
            }
            if ((j & 6L) != 0L) {
                // Bits 16/8 and 64/32 record which selected and enabled branches were taken;
                // nothing below reads them.
                j |= isChecked ? 16L : 8L;
            }
            if ((j & 6L) != 0L) {
                j |= isEnabled ? 64L : 32L;
            }
            // Selection picks the background drawable, loaded with the container's context.
            background = isChecked ?
                AppCompatResources.getDrawable(
                        this.containerLayout.getContext(),
                        Drawables.selectedBackground
                ) :
                AppCompatResources.getDrawable(
                        this.containerLayout.getContext(),
                        Drawables.unselectedBackground
                );
            // Disabled gateways are dimmed: enabled gives alpha 1.0, disabled gives 0.3.
            alpha = isEnabled ? 1.0F : 0.3F;
        }
        if ((j & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleText);
            // The title view shows the currency text and is visible only when the model's
            // showCurrency is true.
            ViewBindingsKt.setVisible(this.title, isTitleVisible);
            ViewBindingsKt.loadImageWithCallback(this.icon, iconUrl, null);
            ViewBindingAdapter.setBackground(this.containerLayout, background);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            TextViewBindingAdapter.setText(this.description, descriptionText);
            // setAlpha requires API 11, so the alpha is applied only on builds at that level or
            // above.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.containerLayout.setAlpha(alpha);
            }
        }
    }
}
