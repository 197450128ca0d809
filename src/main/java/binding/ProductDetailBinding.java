/*
 * Declares the common shape of a product detail binding: sixteen view references handed in by a
 * subclass constructor, plus a nullable RoomConfirmationViewModel slot. It has no binding logic of
 * its own.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import roomselection.RoomConfirmationViewModel;

/**
 * Abstract, so a concrete subclass must supply the abstract ViewDataBinding members, such as
 * executeBindings, onFieldChange and setVariable.
 */
public abstract class ProductDetailBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView brandText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconThird;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat infoRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView oldPriceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView discountText;
    @NonNull
    public final app.nordavio.common.presentation.widget.priceview.PriceView priceView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView quantityText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stockText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    /**
     * Starts as null. No setter is declared here, so any subclass code that reads it must handle
     * null.
     */
    @Nullable
    protected RoomConfirmationViewModel viewModel;

    protected ProductDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                   androidx.appcompat.widget.AppCompatTextView nameText,
                                   androidx.appcompat.widget.AppCompatTextView brandText, android.view.View divider,
                                   android.view.View topDivider, android.view.View bottomDivider, androidx.appcompat.widget.AppCompatImageView iconFirst,
                                   androidx.appcompat.widget.AppCompatImageView iconSecond, androidx.appcompat.widget.AppCompatImageView iconThird,
                                   androidx.appcompat.widget.LinearLayoutCompat infoRow, androidx.appcompat.widget.AppCompatTextView oldPriceText,
                                   androidx.appcompat.widget.AppCompatTextView discountText, app.nordavio.common.presentation.widget.priceview.PriceView priceView,
                                   androidx.appcompat.widget.AppCompatTextView quantityText, androidx.appcompat.widget.AppCompatTextView stockText,
                                   androidx.appcompat.widget.AppCompatTextView labelText, androidx.appcompat.widget.AppCompatTextView footerText) {
        // localFieldCount sizes the base class's table of observed fields, so it must cover every
        // local field id the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.brandText = brandText;
        this.divider = divider;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.infoRow = infoRow;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.priceView = priceView;
        this.quantityText = quantityText;
        this.stockText = stockText;
        this.labelText = labelText;
        this.footerText = footerText;
    }

}
