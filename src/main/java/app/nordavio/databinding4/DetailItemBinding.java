/*
 * Holds the image, title text and root views of a detail item layout plus a nullable view model
 * slot that a concrete subclass fills through setViewModel. Callers get an instance through
 * inflate, which inflates the detail item layout resource and casts the result to this type.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics.flight.LayoutRes;
import app.passenger.viewmodel.FlightSearchResultViewModel;

public abstract class DetailItemBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView image;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Protected so the concrete setViewModel can write it; getViewModel returns it as is, null
     * until set.
     */
    protected FlightSearchResultViewModel mViewModel;
    protected DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image, androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.root = root;
    }
    public abstract void setViewModel(FlightSearchResultViewModel viewModel);
    /**
     * Convenience overload that passes a null binding component to the four-argument form.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast only succeeds if the binding created for LayoutRes.detailItem is a
        // DetailItemBinding subclass; otherwise Java throws a ClassCastException.
        return (DetailItemBinding)inflateInternal(inflater, LayoutRes.detailItem, root, attachToRoot, component);
    }

    @Nullable
    public FlightSearchResultViewModel getViewModel() {
        return mViewModel;
    }
}
