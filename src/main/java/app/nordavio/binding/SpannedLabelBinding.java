/*
 * Binds a label row with two text views to three variables: label, plainText and spannedText. Each
 * setter stores its value in the field inherited from SpannedTextBinding, sets one dirty bit
 * (label 0x1, plainText 0x2, spannedText 0x4) and requests a rebind. executeBindings then puts the
 * spanned text, or the label when there is no spanned text, into labelText, and the plain text
 * into the inherited textView. Nothing is observed, so only the setters and invalidateAll cause
 * updates.
 */
package app.nordavio.binding;

import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.android.BR;

public class SpannedLabelBinding extends SpannedTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView labelText;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // flags
    private long dirtyFlags = -1L;

    /**
     * Asks for three slots: the root in slot 0, the inherited textView in slot 1 and labelText in
     * slot 2.
     */
    public SpannedLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private SpannedLabelBinding(
            @NonNull DataBindingComponent bindingComponent,
            @Nullable View root,
            @NonNull Object[] bindings
    ) {

        // Passes zero local fields because nothing is observed, which is why onFieldChange always
        // returns false.
        super(
                bindingComponent,
                root,
                0,
                (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );

        // root layout
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.labelText = (AppCompatTextView) bindings[2];
        this.labelText.setTag(null);

        this.textView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Bit 0x8 is part of both masks, 0xD and 0xA, so the next pass sets both text views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Accepts label, plainText and spannedText; any other id returns false. A value of the wrong
     * type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        if (BR.label == variableId) {

            setLabel((String) variable);

        } else if (BR.plainText == variableId) {

            setPlainText((String) variable);

        } else if (BR.spannedText == variableId) {

            setSpannedText((Spanned) variable);

        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x1 refreshes only labelText, because the label is used only when no spanned text is
     * set.
     */
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    /**
     * Bit 0x4 also refreshes labelText, since a spanned text replaces the label there.
     */
    public void setSpannedText(@Nullable Spanned spannedText) {
        this.spannedText = spannedText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.spannedText);
        super.requestRebind();
    }

    /**
     * Bit 0x2 refreshes only the inherited textView.
     */
    public void setPlainText(@Nullable String plainText) {
        this.plainText = plainText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.plainText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long localDirtyFlags;
        synchronized (this) {

            // Copies and zeroes the bits under the lock, so a setter called during binding sets
            // fresh bits for the next pass.
            localDirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        final String localLabel = this.label;

        final String localPlainText = this.plainText;

        final Spanned localSpannedText = this.spannedText;

        CharSequence spannedOrPlain = null;

        // Mask 0xD is label (0x1), spanned text (0x4) or invalidate (0x8). For example, with
        // spannedText null, setLabel sets 0x1, and 0x1 & 0xD is nonzero, so the label is shown.
        if ((localDirtyFlags & 0xDL) != 0L) {

            localDirtyFlags |= localSpannedText == null ? 0x20L : 0x10L;

            // A non-null spanned text takes priority over the label and keeps its spans; if both
            // are null, the view is cleared.
            spannedOrPlain = localSpannedText != null ? localSpannedText : localLabel;
        }

        /*
         * Single View Behaviour
         */
        if ((localDirtyFlags & 0xDL) != 0L) {

            TextViewBindingAdapter.setText(this.labelText, spannedOrPlain);
        }

        // Mask 0xA is plainText (0x2) or invalidate (0x8).
        if ((localDirtyFlags & 0xAL) != 0L) {

            TextViewBindingAdapter.setText(this.textView, localPlainText);
        }

    }
}
