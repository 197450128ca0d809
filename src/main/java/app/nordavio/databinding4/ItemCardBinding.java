/*
 * Abstract binding for the banner card item layout, with a FlightBannerProposalDomainModel item
 * and a FlightSearchResultViewModel as its bound variables. Subclasses implement the setters,
 * which fill the protected fields read by the Nullable getters. The static inflate methods inflate
 * LayoutRes.itemCard through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.flight.domain.FlightBannerProposalDomainModel;
import analytics.flight.LayoutRes;
import app.passenger.viewmodel.FlightSearchResultViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {

    /**
     * Both fields stay null until their setters run, so the getters can return null.
     */
    protected FlightBannerProposalDomainModel mItem;
    protected FlightSearchResultViewModel mViewModel;

    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(FlightBannerProposalDomainModel model);
    public abstract void setViewModel(FlightSearchResultViewModel viewModel);

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Attaches to root only when attachToRoot is true. The cast throws if the layout yields
     * another binding class.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.itemCard, root, attachToRoot, component);
    }

    @Nullable
    public FlightBannerProposalDomainModel getItem() {
        return mItem;
    }

    @Nullable
    public FlightSearchResultViewModel getViewModel() {
        return mViewModel;
    }
}
