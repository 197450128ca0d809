package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds no members of its own and only forwards its constructor arguments to ViewDataBinding.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
