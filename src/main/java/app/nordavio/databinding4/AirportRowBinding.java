/*
 * Declares the view fields and bindable variables for an airport row layout, leaving the setters
 * to a concrete subclass that stores the handler, airport and position which the getters below
 * return. Callers get an instance through inflate, which inflates the airport row layout resource
 * and casts the result to this type, and then pass data in through the setters. The four view
 * fields are fixed at construction and hold the views found in the inflated layout.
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

public abstract class AirportRowBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView codeText;
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    public final androidx.appcompat.widget.AppCompatTextView cityText;
    /**
     * Protected so a concrete binding's setters can write it directly; the matching getter returns
     * the stored value as is, so it is null until a setter has run.
     */
    protected FlightSearchViewModel mHandler;
    protected AirportDomainModel mAirport;
    protected Integer mPosition;
    protected AirportRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nameText, androidx.appcompat.widget.AppCompatTextView codeText
        , androidx.appcompat.widget.AppCompatImageView logoImage, androidx.appcompat.widget.AppCompatTextView cityText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.logoImage = logoImage;
        this.cityText = cityText;
    }
    public abstract void setHandler(FlightSearchViewModel Handler);
    public abstract void setAirport(AirportDomainModel Airport);
    public abstract void setPosition(Integer position);
    /**
     * Convenience overload that passes a null binding component to the four-argument form.
     */
    public static AirportRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static AirportRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast only succeeds if the binding created for LayoutRes.airportRow is an
        // AirportRowBinding subclass; otherwise Java throws a ClassCastException here.
        return (AirportRowBinding)inflateInternal(inflater, LayoutRes.airportRow, root, attachToRoot, component);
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
        // Returns the boxed value unchanged, so callers must handle null before unboxing it.
        return mPosition;
    }
}
