/*
 * Abstract binding base holding the layout's ComposeView as a non-null final field, assigned once
 * in the constructor, for subclasses such as ComposeLayoutBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected ComposeViewBinding(Object obj, View view, int i, ComposeView composeView2) {
        super(obj, view, i);
        this.composeView = composeView2;
    }


}
