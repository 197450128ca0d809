/*
 * Abstract binding for the button layout, exposing its action button, title and subtitle views; it
 * declares no bound variables. Both inflate overloads build the layout with no parent and without
 * attaching it, so the caller must add the returned root to a view hierarchy.
 */
package app.nordavio.databinding4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import analytics.flight.LayoutRes;

public abstract class ButtonBinding extends ViewDataBinding {

    public final DefaultAppButton mButton;
    public final AppCompatTextView mTitle;
    public final AppCompatTextView mSubtitle;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, DefaultAppButton button, AppCompatTextView title, AppCompatTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.mButton = button;
    this.mTitle = title;
    this.mSubtitle = subtitle;
    }
    public static ButtonBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static ButtonBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates LayoutRes.button. The cast requires the layout to produce a ButtonBinding
        // subclass.
        return (ButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.button, null, false, component);
    }
}
