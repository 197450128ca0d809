/*
 * Binds one payment option row to a PaymentOptionsDomainModel. Dirty bits are 1 for a whole-object
 * change of the controller, 4 for setItem and 8 for invalidateAll. executeBindings copies and
 * clears them under the lock. When 4 or 8 is set (mask 12), it derives the badge text, icon,
 * background, check state, alpha and label texts from the item and writes them to the views.
 * Position and controller are stored without marking anything dirty.
 */
package app.nordavio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.order.model.PaymentBadge;
import app.order.model.PaymentOptionsDomainModel;
import app.nordavio.payment.PaymentOptionsViewModel;
import app.nordavio.android.BR;
import res.Drawables;
import res.Ids;
import app.common.visibility.ViewBindingsKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class OrderItemBindingImpl extends OrderItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(Ids.container, 8);
        sViewsWithIds.put(Ids.composeView, 9);
        // Container, compose view and card are found by id at indices 8 to 10. The other eight
        // slots (0 root frame, 1 root layout, 2 icon, 3 value, 4 subtitle, 5 label, 6 title, 7
        // check box) come from layout tags.
        sViewsWithIds.put(Ids.cardView, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout rootFrame;

    public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
        );
    }

    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                              Object[] bindings) {
        super(bindingComponent, root, 1,
                (MaterialTextView) bindings[6],  (MaterialCardView) bindings[10], (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[2],  (AppCompatCheckBox) bindings[7],(LinearLayoutCompat) bindings[8],
                (ComposeView) bindings[9],   (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3]);
        // -1 marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 8.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the controller; changes reported for any other local field are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onControllerChanged((PaymentOptionsViewModel) object, fieldId);
    }

    private boolean onControllerChanged(PaymentOptionsViewModel presenter, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1. Bit 1 is outside mask 12, so on its own
        // it refreshes no view.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item is registered under BR.data and the controller under BR.presenter; unknown ids
        // return false.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.data == variableId) {
            setItem((PaymentOptionsDomainModel) variable);
        } else if (BR.presenter == variableId) {
            setController((PaymentOptionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable PaymentOptionsDomainModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        // Stored only: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads position.
        this.position = position;

    }

    @Override
    public void setController(@Nullable PaymentOptionsViewModel controller) {
        // Stored only, like position; no dirty bit, notification or rebind follows.
        this.controller = controller;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentOptionsDomainModel model = item;
        String descriptionText;
        boolean showCurrency;
        boolean isSelected;
        boolean enabled;
        String valueText;
        String badgeTitle;
        Drawable containerBackground;
        float containerAlpha;
        boolean labelVisibility;

        // With a null item, the description, badge and value stay null and every flag is false.
        // The row then gets the unselected background, alpha 0.3 and an unchecked box.
        if ((dirtyFlags & 12L) != 0) {
            PaymentBadge badge;
            if (model != null) {
                descriptionText = model.getDescriptionLocale();
                badge = model.getBadge();
                showCurrency = model.getShowCurrency();
                isSelected = model.getSelected();
                enabled = model.getEnable();
                valueText = model.getTitleLocale();
            } else {
                descriptionText = null;
                badge = null;
                showCurrency = false;
                isSelected = false;
                enabled = false;
                valueText = null;
            }

            if ((dirtyFlags & 12L) != 0) {
                // 1344 is 1024 + 256 + 64 and 2688 is 2048 + 512 + 128. Of these bits, only 1024
                // and 2048 are read below, to choose whether the selected or the default icon
                // getter is called.
                dirtyFlags |= isSelected ? 1344L : 2688L;
            }
            if ((dirtyFlags & 12L) != 0) {
                // Bits 32 and 16 record the enabled branch; nothing below reads them.
                dirtyFlags |= enabled ? 32L : 16L;
            }

            // A null description counts as not blank, so the label stays visible; only an empty or
            // whitespace-only string hides it.
            boolean descriptionBlank = descriptionText != null ? descriptionText.isBlank() : false;
            badgeTitle = badge != null ? badge.getText() : null;
            // Selection picks the background drawable, loaded with the root layout's context.
            containerBackground = AppCompatResources.getDrawable(
                    this.rootLayout.getContext(),
                    isSelected ? Drawables.selectedBackground : Drawables.unselectedBackground
            );
            containerAlpha = enabled ? 1.0f : 0.3f;
            labelVisibility = !descriptionBlank;
        } else {
            containerAlpha = 0.0f;
            descriptionText = null;
            badgeTitle = null;
            containerBackground = null;
            labelVisibility = false;
            showCurrency = false;
            isSelected = false;
            valueText = null;
            enabled = false;
        }
        // The box is checked only when the option is both selected and enabled, so selected but
        // disabled gives false.
        boolean checkBoxChecked = (dirtyFlags & 12L) != 0 ? (isSelected ? enabled : false) : false;

        // which icon getter runs depends on the selection flag set above
        String selectedIcon = (dirtyFlags & 1024L) != 0 && model != null ? model.getSelectedIcon() : null;
        // Example: a selected item sets bit 1024, so only getSelectedIcon runs. An unselected item
        // sets 2048, so only getDefaultIcon runs, and its result replaces selectedIcon just below.
        String defaultIcon = (dirtyFlags & 2048L) != 0 && model != null ? model.getDefaultIcon() : null;
        if ((dirtyFlags & 12L) != 0) {
            if (!isSelected) {
                selectedIcon = defaultIcon;
            }
        } else {
            // Without bit 4 or 8 no view is written, so this null is never shown.
            selectedIcon = null;
        }

        if ((dirtyFlags & 12L) != 0) {
            // The badge's text goes to the title view, the title locale to the value view and the
            // description to the label view.
            TextViewBindingAdapter.setText(this.titleView, badgeTitle);
            // No text is bound to the subtitle view here; only its visibility follows
            // showCurrency.
            ViewBindingsKt.setVisible(this.subtitleView, showCurrency);
            ViewBindingsKt.loadImageWithCallback(this.iconView, selectedIcon, null);
            ViewBindingAdapter.setBackground(this.rootLayout, containerBackground);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBoxChecked);
            TextViewBindingAdapter.setText(this.labelView, descriptionText);
            ViewBindingsKt.setVisible(this.labelView, labelVisibility);
            TextViewBindingAdapter.setText(this.valueView, valueText);

            // setAlpha requires API 11, so the alpha is applied only on builds at that level or
            // above; enabled gives 1.0, disabled 0.3.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(containerAlpha);
            }
        }


    }
}
