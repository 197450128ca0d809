/*
 * Abstract base binding for the text summary layout. It holds seven text view references and the
 * bindable FlightDetailBindingModel that a subclass's setViewModel stores. The static inflate
 * methods inflate LayoutIds.textSummary and cast the created binding to this type.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;
import app.flight.viewmodel.FlightDetailBindingModel;

public abstract class TextSummaryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeView;
    /**
     * Set only through a subclass's setViewModel, and null until then.
     */
    @Bindable
    protected FlightDetailBindingModel mViewModel;

    /**
     * All seven views share one type and are assigned by position. A subclass that passes them in
     * the wrong order still compiles but binds values to the wrong views.
     */
    protected TextSummaryBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nameView
        , androidx.appcompat.widget.AppCompatTextView descriptionView
        , androidx.appcompat.widget.AppCompatTextView priceView
        , androidx.appcompat.widget.AppCompatTextView dateView
        , androidx.appcompat.widget.AppCompatTextView statusView
        , androidx.appcompat.widget.AppCompatTextView durationView
        , androidx.appcompat.widget.AppCompatTextView timeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.durationView = durationView;
        this.timeView = timeView;
    }
    public abstract void setViewModel(@Nullable FlightDetailBindingModel viewModel);

    @NonNull
    public static TextSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component on to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static TextSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException here means the binding created for LayoutIds.textSummary is not a
        // TextSummaryBinding.
        return (TextSummaryBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.textSummary, root, attachToRoot, component);
    }

    @Nullable
    public FlightDetailBindingModel getViewModel() {
        return mViewModel;
    }
}
