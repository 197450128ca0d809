/*
 * Abstract data-binding base for the airport row layout. It holds the five views the layout
 * exposes (title, subtitle, divider, icon, detail) and three bound variables: a position, an
 * airport model and a FlightSearchViewModel. Subclasses receive the views through the constructor
 * and implement the abstract setters, which store into the protected fields that the getters read
 * back. The static inflate methods build the layout through ViewDataBinding.inflateInternal and
 * cast the result, so the layout must produce a subclass of this type.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.AirportDomainModel;
import analytics.flight.LayoutRes;
import flightsearch.FlightSearchViewModel;

public abstract class AirportBinding extends ViewDataBinding {

    public final AppCompatTextView mTitle;
    public final AppCompatTextView mSubtitle;
    public final View mDivider;
    public final AppCompatImageView mIcon;
    public final AppCompatTextView mDetail;
    /**
     * These stay null until the matching setter runs, which is why each getter is marked Nullable.
     */
    protected Integer mPosition;
    protected AirportDomainModel mAirport;
    protected FlightSearchViewModel mPresenter;

    protected AirportBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, AppCompatTextView subtitle, View divider, AppCompatImageView icon, AppCompatTextView detail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.mTitle = title;
    this.mSubtitle = subtitle;
    this.mDivider = divider;
    this.mIcon = icon;
    this.mDetail = detail;
    }
    public abstract void setPosition(Integer position);
    public abstract void setAirport(AirportDomainModel model);
    public abstract void setPresenter(FlightSearchViewModel viewModelFlightSearchViewModel);

    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static AirportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates LayoutRes.airport under root, attaching it only when attachToRoot is true. The cast
     * throws if the layout yields a different binding class.
     */
    public static AirportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AirportBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.airport, root, attachToRoot, component);
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public AirportDomainModel getAirport() {
        return mAirport;
    }

    @Nullable
    public FlightSearchViewModel getPresenter() {
        return mPresenter;
    }
}
