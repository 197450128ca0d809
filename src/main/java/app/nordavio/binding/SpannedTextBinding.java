/*
 * Holds the text view and the three text variables for a binding whose subclass, such as
 * SpannedLabelBinding, sets the variables and binds them into its views.
 */
package app.nordavio.binding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SpannedTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    // variables
    @Nullable
    protected Spanned spannedText;

    @Nullable
    protected String plainText;

    @Nullable
    protected String label;

    /**
     * Passes the local field count on to ViewDataBinding; the subclass supplies textView from its
     * mapped views.
     */
    protected SpannedTextBinding(
            @NonNull Object bindingComponent,
            @Nullable View root,
            int localFieldCount,
            @NonNull androidx.appcompat.widget.AppCompatTextView textView
    ) {

        super(bindingComponent, root, localFieldCount);

        this.textView = textView;
    }


}
