/*
 * Abstract binding holding an icon and a title view; ImageTextBindingImpl and
 * ImageTextWithIconBindingImpl fill it from different layouts.
 */
package app.nordavio.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;

    /**
     * ImageTextBindingImpl passes null for icon because it maps no icon id, so icon can be null
     * despite its annotation.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
