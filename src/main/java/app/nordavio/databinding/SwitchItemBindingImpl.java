/*
 * Binds an IssueViewModel slot to a row layout whose nine views are all found by id and receive no
 * bound values. setItem only stores the model, without setting a dirty bit or requesting a rebind.
 * executeBindings just clears the pending bits, so the views keep whatever the layout gave them.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import issue.IssueViewModel;
import ui.BindingVariables;
import ui.ViewIds;

public class SwitchItemBindingImpl extends PaymentSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 9 are the id-only views handed to the base constructor; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.itemFragmentContainer, 1);
        viewsWithIds.put(ViewIds.noteIcon, 2);
        viewsWithIds.put(ViewIds.priceView, 3);
        viewsWithIds.put(ViewIds.itemCaption, 4);
        viewsWithIds.put(ViewIds.icon, 5);
        viewsWithIds.put(ViewIds.subtitle, 6);
        viewsWithIds.put(ViewIds.itemTitle, 7);
        viewsWithIds.put(ViewIds.divider, 8);
        viewsWithIds.put(ViewIds.frameContainer, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    public SwitchItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots: the root plus the nine views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field, slot 0, which onFieldChange treats as the item model.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[8]
            , (FragmentContainerView) bindings[1]
            , (FrameLayout) bindings[9]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and executeBindings clears it without binding anything, so
                // its effect is that hasPendingBindings reports true until the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The viewModel id reaches setItem; a value of another type fails at the cast.
        if (BindingVariables.viewModel == variableId) {
            setItem((IssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only. No registration, dirty bit or rebind follows, so hasPendingBindings
     * is unaffected.
     */
    public void setItem(@Nullable IssueViewModel Item) {
        this.viewModel = Item;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        @Nullable Object object,
        int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((IssueViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 for an all-properties notification on local field 0 and ignores any other property
     * id.
     */
    private boolean onChangeItem(IssueViewModel Item, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the pending flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
