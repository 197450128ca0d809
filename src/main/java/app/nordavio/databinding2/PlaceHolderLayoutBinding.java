/*
 * Abstract binding for a placeholder price layout with no variables. It exposes the loading
 * container, the price and currency text views and a divider as public fields for the caller to
 * drive directly. The inflate methods inflate the layout behind LayoutIds.placeHolder and cast the
 * result, so the binding class registered for that layout must extend this type.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import ids.LayoutIds;

public abstract class PlaceHolderLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final PlaceHolderContainer loading;
    @NonNull
    public final AppCompatTextView tvPrice;
    @NonNull
    public final AppCompatTextView tvCurrency;
    @NonNull
    public final View divider;

    /**
     * Views arrive already cast by the subclass, which also decides which array slot each one
     * comes from.
     */
    protected PlaceHolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount ,
                                       PlaceHolderContainer loading,
                                       AppCompatTextView tvPrice, AppCompatTextView tvCurrency,
                                       View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.tvPrice = tvPrice;
        this.tvCurrency = tvCurrency;
        this.divider = divider;
    }
    @NonNull
    public static PlaceHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * As with LayoutInflater, a null root makes attachToRoot have no effect.
     */
    @NonNull
    public static PlaceHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PlaceHolderLayoutBinding) ViewDataBinding
                .inflateInternal(inflater, LayoutIds.placeHolder, root, attachToRoot, bindingComponent);
    }

}
