/*
 * Declares the abstract binding for the toggle row layout: an icon and a title view fixed by the
 * constructor, plus enabled and label values whose setters a subclass implements; both getters
 * return null until a setter runs.
 */
package binding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hotel.LayoutIds;

public abstract class ToggleRowBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    protected Boolean mEnabled;
    protected String mLabel;
    public final AppCompatTextView title;

    public abstract void setEnabled(Boolean enabled);

    public abstract void setLabel(String label);

    protected ToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Builds from the toggle_row layout; the cast throws ClassCastException if that layout's
        // generated binding is not a ToggleRowBinding, and attachToRoot decides whether the row is
        // added to root.
        return (ToggleRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.toggle_row, root, attachToRoot, component);
    }

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }
}
