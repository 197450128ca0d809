/*
 * Abstract base for the product card layout. It holds references to the nineteen views that
 * subclasses bind and the HotelReservationSummaryUiModel they display. Static factories turn an
 * already inflated root into the concrete binding. The constructor only stores the views it is
 * given; which slot of the mapped array each view comes from is decided by the subclass
 * constructor. bind looks up the binding for the layout id and casts the result to this type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.BR2;
import app.hotel.summary.HotelReservationSummaryUiModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProductCardBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView startIconView;
    @NonNull
    public final AppCompatImageView endIconView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final View highlightView;
    @NonNull
    public final LinearLayoutCompat detailsContainer;
    @NonNull
    public final LinearLayoutCompat infoContainer;
    @NonNull
    public final AppCompatTextView statusView;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final ConstraintLayout actionContainer;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatTextView primaryLabel;
    @NonNull
    public final AppCompatTextView secondaryLabel;
    @NonNull
    public final AppCompatTextView tertiaryLabel;
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel.
     */
    @Nullable
    protected HotelReservationSummaryUiModel viewModel;

    protected ProductCardBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
                                int _localFieldCount, @NonNull AppCompatTextView titleView,
                                @NonNull View topDivider, @NonNull View bottomDivider,
                                @NonNull AppCompatTextView subtitleView,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull AppCompatImageView startIconView,
                                @NonNull AppCompatImageView endIconView,
                                @NonNull ShapeableImageView imageView,
                                @NonNull View highlightView,
                                @NonNull LinearLayoutCompat detailsContainer,
                                @NonNull LinearLayoutCompat infoContainer,
                                @NonNull AppCompatTextView statusView,
                                @NonNull LinearLayoutCompat rootLayout,
                                @NonNull ConstraintLayout actionContainer,
                                @NonNull AppCompatImageView badgeIcon,
                                @NonNull AppCompatTextView primaryLabel,
                                @NonNull AppCompatTextView secondaryLabel,
                                @NonNull AppCompatTextView tertiaryLabel,
                                @NonNull MaterialCardView cardView) {
        // The local field count goes to the base class, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.startIconView = startIconView;
        this.endIconView = endIconView;
        this.imageView = imageView;
        this.highlightView = highlightView;
        this.detailsContainer = detailsContainer;
        this.infoContainer = infoContainer;
        this.statusView = statusView;
        this.rootLayout = rootLayout;
        this.actionContainer = actionContainer;
        this.badgeIcon = badgeIcon;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.cardView = cardView;
    }

    /**
     * In ProductCardDetailBinding this stores the model and schedules a rebind without observing
     * it.
     */
    public abstract void setViewModel(@Nullable HotelReservationSummaryUiModel viewModel);
    /**
     * Binds an already inflated view and obtains an instance of the binding.
     *
     * @return The generated binding.
     */
    @NonNull
    public static ProductCardBinding2 bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * Binds an already inflated view with the given binding component.
     *
     * @return The generated binding.
     */
    @NonNull
    public static ProductCardBinding2 bind(@NonNull View root,
                                           @Nullable Object component) {
        // Passes the given component through; the one-argument overload passes null.
        return (ProductCardBinding2)ViewDataBinding.bind(component, root, BR2.productCard);
    }

    @Nullable
    public HotelReservationSummaryUiModel getViewModel() {
        return viewModel;
    }
}
