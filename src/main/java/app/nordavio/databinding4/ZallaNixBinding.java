/*
 * Abstract binding for the flight_search_result_item_view layout. It exposes seven view fields and
 * three bindable variables, count, priceInfo and proposal. Their setters are left to the generated
 * subclass, and their getters return the stored fields. The static inflate overloads create the
 * matching subclass through ViewDataBinding.inflateInternal.
 */
package app.nordavio.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics.flight.R;

import app.passenger.viewmodel.FlightSearchResultViewModel;
import app.nordavio.common.domain.model.ZallaNixDomainModel;
import app.nordavio.common.presentation.widget.priceview.PriceView;

import com.google.android.material.card.MaterialCardView;

public abstract class ZallaNixBinding extends ViewDataBinding {

    @Bindable
    protected Integer mCount;
    /**
     * Typed as FlightSearchResultViewModel; the subclass registers it as an observable field so
     * that its changes trigger rebinds.
     */
    @Bindable
    protected FlightSearchResultViewModel mPriceInfo;
    @Bindable
    protected ZallaNixDomainModel mProposal;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout details;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final PriceView price;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Parameter order, title first and card last, differs from field order; ZallaNixBindingImpl
     * passes mapped slots into it by position.
     */
    protected ZallaNixBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView title, LinearLayout details, AppCompatTextView subtitle,
            PriceView price, FrameLayout frame, LinearLayout container,
            MaterialCardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.details = details;
        this.subtitle = subtitle;
        this.price = price;
        this.frame = frame;
        this.container = container;
        this.card = card;
    }
    /**
     * The subclass decides what each setter does; in ZallaNixBindingImpl only setProposal and
     * setPriceInfo mark dirty bits.
     */
    public abstract void setCount(@Nullable Integer count);

    public abstract void setPriceInfo(@Nullable FlightSearchResultViewModel priceInfo);

    public abstract void setProposal(@Nullable ZallaNixDomainModel proposal);

    /** Inflates the layout into the given parent and binds its views. */
    @NonNull
    public static ZallaNixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component's value is discarded, and null is passed as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /** Inflates the layout with the given binding component. */
    @NonNull
    public static ZallaNixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // The cast holds only if the layout's generated binding extends ZallaNixBinding.
        return (ZallaNixBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.flight_search_result_item_view, parent, attachToParent, component);
    }

    @Nullable
    public Integer getCount() {
        // Each getter returns the last value given to its setter, or null before any call.
        return mCount;
    }

    @Nullable
    public FlightSearchResultViewModel getPriceInfo() {
        return mPriceInfo;
    }

    @Nullable
    public ZallaNixDomainModel getProposal() {
        return mProposal;
    }
}
