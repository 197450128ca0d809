package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.g_2;
import androidx.databinding.p_2;

import hotel.LayoutIds;

/**
 * Row with an icon and a title. Subclasses keep mEnabled and mLabel and choose what each shows.
 */
public abstract class ToggleRowBinding extends p_2 {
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
        g_2.d();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires LayoutIds.toggle_row to produce a ToggleRowBinding. Any other result
     * throws ClassCastException.
     */
    public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ToggleRowBinding) p_2.G(inflater, LayoutIds.toggle_row, root, attachToRoot, component);
    }
}
