/*
 * Declares the abstract binding for the hotel card layout: eleven view references fixed by the
 * constructor and four bound values (highlighted, label, subtitle and title) whose setters a
 * subclass implements. The static inflate methods build the card from the hotel_card layout
 * through the data binding library and cast the result, so the layout's generated binding must
 * extend this class. Only highlighted has a getter here; the three strings are reachable only from
 * subclasses and this package.
 */
package binding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import hotel.LayoutIds;

public abstract class HotelCardBinding extends ViewDataBinding {
    public final AppCompatImageView accessoryIcon;
    public final View divider;
    public final AppCompatTextView detailView;
    public final AppCompatImageView leadingIcon;
    public final AppCompatTextView labelView;
    public final ConstraintLayout rootLayout;
    public final PriceView priceView;
    public final AppCompatTextView subtitleView;
    public final AppCompatImageView trailingIcon;
    protected Boolean highlighted;
    protected String labelText;
    protected String subtitleText;
    protected String titleText;
    public final AppCompatTextView titleView;
    public final AppCompatTextView valueView;

    public abstract void setHighlighted(Boolean highlighted);

    public abstract void setLabel(String labelText);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String titleText);

    /**
     * Parameter order differs from field order, so a subclass must pass its views exactly in this
     * sequence.
     */
    protected HotelCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView, AppCompatTextView detailView, View divider, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, AppCompatImageView accessoryIcon, AppCompatTextView labelView, AppCompatTextView valueView, PriceView priceView, AppCompatTextView subtitleView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
        this.divider = divider;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.accessoryIcon = accessoryIcon;
        this.labelView = labelView;
        this.valueView = valueView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }

    public static HotelCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static HotelCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated card is added to root; the cast throws
        // ClassCastException if the layout's generated binding is not a HotelCardBinding.
        return (HotelCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.hotel_card, root, attachToRoot, component);
    }

    @Nullable
    public Boolean getHighlighted() {
        // Returns null until a subclass setter stores a value.
        return highlighted;
    }
}
