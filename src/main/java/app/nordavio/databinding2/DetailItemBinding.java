/*
 * Abstract holder for the flight detail row: it exposes every view of the detail item layout as a
 * public final field and keeps the bound FlightDetailBindingModel. The static inflate overloads
 * inflate LayoutIds.detailItem and return the concrete subclass. That subclass's constructor
 * passes the located views into the protected constructor, and its setModel stores the model in
 * mModel, which getModel reads back. View fields are assigned once in the constructor, while
 * mModel changes on each setModel call.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;
import app.flight.viewmodel.FlightDetailBindingModel;

/**
 * All view fields are final and set exactly once in the constructor, so adapters and holders can
 * cache them for the binding's lifetime.
 */
public abstract class DetailItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final AppCompatTextView bottomDateText;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatTextView destinationText;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView extraText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView iconText;
    @NonNull
    public final AppCompatImageView leyoverIcon;
    @NonNull
    public final AppCompatTextView leyoverText;
    /**
     * Last model passed to setModel; read by getModel and by the subclass in executeBindings and
     * onClick.
     */
    protected FlightDetailBindingModel mModel;
    @NonNull
    public final AppCompatImageView prefixImage;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView priceLabelText;
    @NonNull
    public final AppCompatImageView priceLabelIcon;
    @NonNull
    public final AppCompatTextView rateDiscountText;
    @NonNull
    public final AppCompatTextView rate1PriceText;
    @NonNull
    public final AppCompatTextView rate1Text;
    @NonNull
    public final AppCompatImageView noteIcon;
    @NonNull
    public final AppCompatTextView rate2Text;
    /**
     * Root ConstraintLayout of the row, taken from slot 0 of the subclass's bindings array.
     */
    @NonNull
    public final ConstraintLayout flightParent;
    @NonNull
    public final AppCompatTextView secondaryTitleText;
    @NonNull
    public final AppCompatTextView serviceText;
    @NonNull
    public final AppCompatTextView sourceText;
    @NonNull
    public final AppCompatImageView sourceIcon;
    @NonNull
    public final AppCompatTextView supportText;
    @NonNull
    public final AppCompatTextView supportValueText;
    @NonNull
    public final AppCompatImageView supportImage;
    @NonNull
    public final AppCompatTextView typeText;
    @NonNull
    public final AppCompatTextView summaryText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView noteText;
    /**
     * Typed as a plain View; the subclass toggles it with ViewBindingsKt.setVisible using the
     * negated first-segment flag.
     */
    @NonNull
    public final View topDividerView;
    @NonNull
    public final LinearLayout travelInfoLayout;
    @NonNull
    public final LinearLayout travelInfoMiddleLayout;
    @NonNull
    public final LinearLayout travelInfoTopLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field declaration order and must match the order in which the
     * subclass passes views from its bindings array. Swapping two parameters of the same type
     * would still compile but attach the wrong view to a field. The prefixIcon argument fills
     * prefixImage, and topLayout fills topDividerView.
     */
    protected DetailItemBinding(Object _bindingComponent,
                                @NonNull View _root, int _localFieldCount,
                                @NonNull AppCompatImageView leyoverIcon,
                                @NonNull AppCompatTextView bottomDateText,
                                @NonNull AppCompatImageView badgeImage,
                                @NonNull AppCompatTextView destinationText,
                                @NonNull AppCompatTextView durationText,
                                @NonNull AppCompatTextView iconText,
                                @NonNull AppCompatTextView leyoverText,
                                @NonNull AppCompatTextView price,
                                @NonNull AppCompatImageView prefixIcon,
                                @NonNull AppCompatTextView priceLabelText,
                                @NonNull AppCompatTextView rateDiscountText,
                                @NonNull AppCompatImageView arrowImage,
                                @NonNull AppCompatTextView rate1PriceText,
                                @NonNull View dividerView,
                                @NonNull AppCompatTextView rate1Text,
                                @NonNull AppCompatImageView priceLabelIcon,
                                @NonNull AppCompatTextView rate2Text,
                                @NonNull AppCompatTextView secondaryTitleText,
                                @NonNull AppCompatTextView serviceText,
                                @NonNull AppCompatTextView sourceText,
                                @NonNull AppCompatTextView supportText,
                                @NonNull AppCompatImageView noteIcon,
                                @NonNull AppCompatTextView extraText,
                                @NonNull AppCompatTextView supportValueText,
                                @NonNull AppCompatTextView footerText,
                                @NonNull ConstraintLayout flightParent,
                                @NonNull AppCompatTextView typeText,
                                @NonNull AppCompatTextView summaryText,
                                @NonNull AppCompatTextView statusText,
                                @NonNull AppCompatImageView sourceIcon,
                                @NonNull AppCompatTextView labelText,
                                @NonNull AppCompatTextView noteText,
                                @NonNull AppCompatImageView supportImage, @NonNull View topLayout,
                                @NonNull LinearLayout travelInfoLayout,
                                @NonNull LinearLayout travelInfoMiddleLayout,
                                @NonNull LinearLayout bottomLayout,
                                @NonNull LinearLayout travelInfoTopLayout,
                                @NonNull AppCompatTextView titleText) {
        // The subclass passes 1 as _localFieldCount, reserving one observed slot, which it uses
        // for the model.
        super(_bindingComponent, _root, _localFieldCount);
        this.leyoverIcon = leyoverIcon;
        this.bottomDateText = bottomDateText;
        this.badgeImage = badgeImage;
        this.destinationText = destinationText;
        this.durationText = durationText;
        this.iconText = iconText;
        this.leyoverText = leyoverText;
        this.price = price;
        this.prefixImage = prefixIcon;
        this.priceLabelText = priceLabelText;
        this.rateDiscountText = rateDiscountText;
        this.arrowImage = arrowImage;
        this.rate1PriceText = rate1PriceText;
        this.dividerView = dividerView;
        this.rate1Text = rate1Text;
        this.priceLabelIcon = priceLabelIcon;
        this.rate2Text = rate2Text;
        this.secondaryTitleText = secondaryTitleText;
        this.serviceText = serviceText;
        this.sourceText = sourceText;
        this.supportText = supportText;
        this.noteIcon = noteIcon;
        this.extraText = extraText;
        this.supportValueText = supportValueText;
        this.footerText = footerText;
        this.flightParent = flightParent;
        this.typeText = typeText;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.sourceIcon = sourceIcon;
        this.labelText = labelText;
        this.noteText = noteText;
        this.supportImage = supportImage;
        this.topDividerView = topLayout;
        this.travelInfoLayout = travelInfoLayout;
        this.travelInfoMiddleLayout = travelInfoMiddleLayout;
        this.bottomLayout = bottomLayout;
        this.travelInfoTopLayout = travelInfoTopLayout;
        this.titleText = titleText;
    }

    /**
     * The concrete subclass registers the model for change notifications, stores it in mModel and
     * schedules a rebind; with null it binds null texts, false flags and zero colors.
     */
    public abstract void setModel(@Nullable FlightDetailBindingModel model);

    @NonNull
    public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.detailItem; the data binding library picks the concrete subclass, and
        // this cast narrows it.
        return (DetailItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.detailItem, root, attachToRoot, component);
    }

    @Nullable
    public FlightDetailBindingModel getModel() {
        // Null until setModel runs, or after setModel is called with null.
        return mModel;
    }
}
