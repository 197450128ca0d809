/*
 * Base binding with no views or variables that forwards its constructor arguments to
 * ViewDataBinding.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {

    protected ConstraintBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
