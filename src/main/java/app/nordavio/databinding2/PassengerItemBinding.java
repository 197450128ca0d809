/*
 * Declares the data binding for the passenger_item_view layout, exposing three text views and the
 * sylaVik view. Every inflate overload ends in inflateInternal with that layout id. The shorter
 * forms fill in the default binding component, and the one-argument form also passes no parent and
 * no attachment.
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
import app.nordavio.android.R;

public abstract class PassengerItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView fullName;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView passengerType;
    @NonNull
    public final View sylaVik;

    /**
     * _localFieldCount goes to the base class unchanged; the four views arrive already looked up
     * by the subclass.
     */
    protected PassengerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView fullName, AppCompatTextView title, AppCompatTextView passengerType, View sylaVik) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullName = fullName;
        this.title = title;
        this.passengerType = passengerType;
        this.sylaVik = sylaVik;
    }

    @NonNull
    public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PassengerItemBinding>inflateInternal(inflater, R.layout.passenger_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's layout parameters, so the caller must
        // attach the returned root with its own parameters.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
