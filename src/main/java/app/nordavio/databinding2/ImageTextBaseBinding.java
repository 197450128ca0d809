/*
 * Abstract base holding the divider, icon and text views plus a bindable label.
 * ConstraintTextBinding supplies the views from its mapped slots and implements setLabel to store
 * the label, set a dirty bit and request a rebind. The view fields are final and set once in the
 * constructor, and getLabel only returns the stored field.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView textView;
    // variables
    @Bindable
    protected String label;

    protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   View divider, AppCompatImageView icon, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.textView = textView;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return label;
    }
}
