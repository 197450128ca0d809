/*
 * Binds one country to a framed row with a title and a phone-code line, and forwards a tap on the
 * row to the search view model. Setters record the changed input as a bit in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and writes
 * only the views they affect. Whole-object changes of the observed view model also set its bit
 * through onFieldChange.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.CountryDomainModel;

import ids.LayoutIds;
import app.flight.viewmodel.CountrySearchViewModel;

public abstract class CountryBaseBinding extends ViewDataBinding {

    // variables
    protected CountrySearchViewModel presenter;
    /**
     * Country whose fields a subclass copies into its views. It is assigned by the subclass
     * setModel and stays null until then.
     */
    protected CountryDomainModel model;

    protected CountryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPresenter(@Nullable CountrySearchViewModel Presenter);
    public abstract void setModel(@Nullable CountryDomainModel Model);
    @NonNull
    public static CountryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CountryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CountryBaseBinding) ViewDataBinding
                .inflateInternal(inflater, LayoutIds.country, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public CountrySearchViewModel getPresenter() {
        return presenter;
    }

    @Nullable
    public CountryDomainModel getModel() {
        return model;
    }
}
