/*
 * Declares the view fields and bindable variables for an airport search item layout: a selected
 * flag, a handler, an airport and a position, with setters left to a concrete subclass and getters
 * returning what the setters stored. Callers get an instance through inflate, which inflates the
 * airport search layout resource and casts the result to this type. AirportSearchItemBinding is
 * the subclass that turns these values into view updates.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.AirportDomainModel;

import analytics.flight.LayoutRes;
import flightsearch.FlightSearchViewModel;

public abstract class AirportSearchBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    public final androidx.appcompat.widget.AppCompatTextView codeText;
    /**
     * A nullable Boolean, so the unset state is distinct from false; the subclass decides how null
     * is read when binding.
     */
    protected Boolean mSelected;
    protected FlightSearchViewModel mHandler;
    protected AirportDomainModel mAirport;
    protected Integer mPosition;
    protected AirportSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nameText, androidx.appcompat.widget.AppCompatImageView logoImage
        , androidx.appcompat.widget.AppCompatTextView codeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.codeText = codeText;
    }
    public abstract void setSelected(Boolean Selected);
    public abstract void setHandler(FlightSearchViewModel Handler);
    public abstract void setAirport(AirportDomainModel Airport);
    public abstract void setPosition(Integer position);
    /**
     * Convenience overload that passes a null binding component to the four-argument form.
     */
    public static AirportSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static AirportSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast only succeeds if the binding created for LayoutRes.airportSearch is an
        // AirportSearchBinding subclass; otherwise Java throws a ClassCastException here.
        return (AirportSearchBinding)inflateInternal(inflater, LayoutRes.airportSearch, root, attachToRoot, component);
    }

    @Nullable
    public Boolean getSelected() {
        // Returns the stored value unchanged, null until setSelected has been called.
        return mSelected;
    }

    @Nullable
    public FlightSearchViewModel getHandler() {
        return mHandler;
    }

    @Nullable
    public AirportDomainModel getAirport() {
        return mAirport;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
}
