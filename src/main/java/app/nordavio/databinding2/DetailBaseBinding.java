package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import flight.R;

/**
 * Base for R.layout.travel_time_line_view, exposing its seven views as public fields.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {

    public final LinearLayout vgStops;

    public final AppCompatImageView endIcon;

    public final AppCompatTextView priceText;

    public final AppCompatImageView startIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView departureTimeText;

    /**
     * Parameter order differs from field declaration order. It runs title, subtitle, start icon,
     * end icon, price, value, vgStops. Subclasses must pass views in exactly this order, since
     * two views of the same type swapped would compile and bind into the wrong fields.
     */
    protected DetailBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, LinearLayout linearLayout) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.startIcon = appCompatImageView;
        this.endIcon = appCompatImageView2;
        this.priceText = appCompatTextView3;
        this.departureTimeText = appCompatTextView4;
        this.vgStops = linearLayout;
    }

    public static DetailBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static DetailBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is passed through as the binding component. The cast requires the layout to produce
        // a DetailBaseBinding.
        return (DetailBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travel_time_line_view, viewGroup, z, obj);
    }
}
