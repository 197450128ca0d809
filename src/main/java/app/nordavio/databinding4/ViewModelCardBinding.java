/*
 * Abstract binding for the link-banner card layout, with a BannerWithLinkDomainModel item and a
 * FlightSearchResultViewModel as its bound variables. Subclasses implement the two setters, which
 * fill the protected fields that the Nullable getters return. The static inflate methods inflate
 * LayoutRes.viewModelCard through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.flight.domain.BannerWithLinkDomainModel;
import analytics.flight.LayoutRes;
import app.passenger.viewmodel.FlightSearchResultViewModel;

public abstract class ViewModelCardBinding extends ViewDataBinding {

    /**
     * Both fields are null until set, which is why the getters are marked Nullable.
     */
    protected BannerWithLinkDomainModel mItem;
    protected FlightSearchResultViewModel mViewModel;

    protected ViewModelCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(BannerWithLinkDomainModel model);
    public abstract void setViewModel(FlightSearchResultViewModel viewModel);

    public static ViewModelCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Attaches to root only when attachToRoot is true. The cast throws if the layout yields
     * another binding class.
     */
    public static ViewModelCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewModelCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.viewModelCard, root, attachToRoot, component);
    }

    @Nullable
    public BannerWithLinkDomainModel getItem() {
        return mItem;
    }

    @Nullable
    public FlightSearchResultViewModel getViewModel() {
        return mViewModel;
    }
}
