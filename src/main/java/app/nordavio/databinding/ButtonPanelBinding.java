/*
 * Binding for a small panel that extends ActionFooterBaseBinding. It maps the icon, title and
 * action button from the inflated layout into the base class and keeps the root ConstraintLayout
 * itself. It declares no variables or observed fields, so setVariable accepts any id,
 * onFieldChange never asks for a rebind, and executeBindings only clears the dirty flags.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import resources.ViewIds;

public class ButtonPanelBinding extends ActionFooterBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to indices 1 to 3, and index 0 is the root, which gives the four slots requested
        // from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconView, 1);
        sViewsWithIds.put(ViewIds.titleView, 2);
        sViewsWithIds.put(ViewIds.actionButton, 3);
    }

    @NonNull
    private final ConstraintLayout mRootView;

    private long mDirtyFlags = -1L;

    public ButtonPanelBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        sIncludes,
                        sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1, though the rebind it requests only clears the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        // Returns true for every id and value, including null, and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private ButtonPanelBinding
    (
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root,
            @NonNull final Object[] bindings) {
        // Passes zero local fields because nothing is observed; the array slots are cast in the
        // order the base constructor takes them: title, button, icon.
        super
                (
                        bindingComponent,
                        root,
                        0,
                        (AppCompatTextView) bindings[2],
                        (DefaultAppButton) bindings[3],
                        (AppCompatImageView) bindings[1]
                );
        mRootView = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
