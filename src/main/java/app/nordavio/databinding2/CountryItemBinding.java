/*
 * Abstract binding for the country list item layout, holding a country model and a country search
 * view model as bindable fields for a concrete subclass to apply. The static inflate methods
 * inflate LayoutIds.countryItem through ViewDataBinding.inflateInternal and cast the result, so
 * the layout must produce a CountryItemBinding subclass.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.CountryDomainModel;

import res.LayoutIds;
import app.flight.viewmodel.CountrySearchViewModel;

public abstract class CountryItemBinding extends ViewDataBinding {

    @Bindable
    protected CountryDomainModel country;
    @Bindable
    protected CountrySearchViewModel mCountryViewModel;

    protected CountryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return (CountryItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.countryItem, root, attachToRoot, component);
    }

    public abstract void setCountry(@Nullable CountryDomainModel country);

    public abstract void setViewModel(@Nullable CountrySearchViewModel viewModel);

    /**
     * Forwards to the abstract setViewModel; whether mCountryViewModel is updated depends on the
     * subclass's implementation.
     */
    public void setCountryViewModel(@Nullable CountrySearchViewModel countryViewModel) {
        setViewModel(countryViewModel);
    }

    @Nullable
    public CountrySearchViewModel getCountryViewModel() {
        return mCountryViewModel;
    }

    @Nullable
    public CountryDomainModel getCountry() {
        return country;
    }
}
