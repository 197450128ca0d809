/*
 * Declares the bound views and variables of the card-details layout and inflates it through the
 * data binding library. A subclass supplies the setters that store each variable and schedule a
 * rebind. The getters return the last stored value, so they see a new value only after the
 * matching setter has run. The three-argument inflate reads the default component and then
 * delegates to the four-argument form with null.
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

import resources.BR2;
import app.nordavio.hotel_search.HotelTravelersViewModel;

public abstract class CardDetailsBinding extends ViewDataBinding {

    /**
     * Only the subclass setters write these fields. They are read back by the getters below and,
     * in the subclass, by the rebind pass and the click handler.
     */
    protected String title;
    protected String subtitle;
    protected HotelTravelersViewModel item;
    protected Integer count;

    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView label;

    protected CardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView image, AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.label = label;
    }

    public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout whose id is BR2.cardDetails and returns its binding;
        // the cast assumes that layout maps to this binding type.
        return (CardDetailsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater
                , BR2.cardDetails, root, attachToRoot, component);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setItem(@Nullable HotelTravelersViewModel item);

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public HotelTravelersViewModel getItem() {
        return item;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }
}
