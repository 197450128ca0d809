/*
 * Inflation returns this base type, which holds the text view and the last title. The subclass
 * decides when the title reaches the view.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics.flight.LayoutRes;

/**
 * Base of the section header in the airport list: one text view and its title variable.
 */
public abstract class HeaderItemBinding extends ViewDataBinding {
    /**
     * Set once from the constructor; the subclass passes the view it found in the layout.
     */
    public final AppCompatTextView titleText;
    /**
     * Written by the subclass's setTitle and read by getTitle and the bind pass; it stays null
     * until a title is set.
     */
    protected String mTitle;

    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);

    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if this layout resource is bound by a HeaderItemBinding subclass;
        // otherwise it throws ClassCastException.
        return (HeaderItemBinding) inflateInternal(inflater, LayoutRes.FLIGHT_ORIGIN_DESTINATION_HEADER_ITEM, root, attachToRoot, component);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
