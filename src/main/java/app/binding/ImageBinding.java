/*
 * Holds the single public text view of an image layout and declares no variables, so a subclass
 * has nothing to bind beyond mapping this view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView image;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
