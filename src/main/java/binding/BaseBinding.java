package binding;

import android.view.View;

import androidx.databinding.p_2;

/**
 * Adds no members of its own and only forwards its constructor arguments to p_2.
 */
public abstract class BaseBinding extends p_2 {

    protected BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
