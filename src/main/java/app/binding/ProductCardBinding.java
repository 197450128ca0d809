/*
 * Declares the seven views of a product card and four variables: a DestinationSearchViewModel and
 * three strings. The views are the card itself, two images, a divider, and the name, description
 * and price text views. The subclass implements the setters and writes the protected fields that
 * the getters return; the getters schedule no update. inflate without a component reads the
 * default component and delegates to the form that takes one, which inflates the layout with id
 * BR2.productCard.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import destinationsearch.DestinationSearchViewModel;
import resources.BR2;

public abstract class ProductCardBinding extends ViewDataBinding {

    /**
     * Written only through setProduct in the subclass, where it is also registered for change
     * notifications; the three strings are plain fields.
     */
    protected DestinationSearchViewModel product;
    protected String name;
    protected String description;
    protected String price;

    @NonNull
    public final AppCompatImageView hotelImage;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView cityImage;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView priceView;

    /**
     * The views arrive in this parameter order from the subclass constructor, which picks each one
     * out of its mapped bindings array by index.
     */
    protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView hotelImage, AppCompatTextView descriptionView, View divider, AppCompatImageView cityImage
            , MaterialCardView card, AppCompatTextView nameView, AppCompatTextView priceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelImage = hotelImage;
        this.descriptionView = descriptionView;
        this.divider = divider;
        this.cityImage = cityImage;
        this.card = card;
        this.nameView = nameView;
        this.priceView = priceView;
    }

    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that the layout with id BR2.productCard is bound by a
        // ProductCardBinding subclass.
        return (ProductCardBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater
            , BR2.productCard, root, attachToRoot, component);
    }

    public abstract void setProduct(@Nullable DestinationSearchViewModel product);

    public abstract void setName(@Nullable String name);

    public abstract void setDescription(@Nullable String description);

    public abstract void setPrice(@Nullable String price);

    @Nullable
    public DestinationSearchViewModel getProduct() {
        return product;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getPrice() {
        return price;
    }
}
