/*
 * Binds four nullable values to a check-box row. Each setter stores its value, ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings later copies and clears those bits and pushes
 * only the affected values into the views. The bits are 0x1 secondary text, 0x2 checked, 0x4 hint,
 * 0x8 primary text and 0x10 full invalidation. Nothing here observes changes, so a new value
 * reaches the views only through a setter or setVariable.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.BindingVariables;
import ui.ViewIds;

public class CheckBoxItemBindingImpl extends ItemCheckBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These views are found by id rather than by binding tag. Each number is the view's slot
        // in the mapBindings array, so slots 5 and 6 become the subtitle and title passed to the
        // base.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.itemSubtitle, 5);
        viewsWithIds.put(ViewIds.title, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind can run.
     */
    private long dirtyFlags = -1L;
    public CheckBoxItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are the bound views, and 5 and 6 are the id-only
        // views from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatCheckBox) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // mapBindings has already located these views by their tags, so the tags are cleared here.
        this.checkBox.setTag(null);
        this.label.setTag(null);
        this.description.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every block in
                // executeBindings.
                dirtyFlags = 0x10L;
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
        // Returns false for an id this layout does not bind; a value of the wrong type for a known
        // id fails at the cast.
        boolean variableSet = true;
        if (BindingVariables.secondaryText == variableId) {
            setSecondaryText((String) variable);
        }
        else if (BindingVariables.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (BindingVariables.hint == variableId) {
            setHint((String) variable);
        }
        else if (BindingVariables.primaryText == variableId) {
            setPrimaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.checked);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.hint);
        super.requestRebind();
    }
    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.primaryText);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.secondaryText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        @Nullable Object object,
        int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The value is copied and zeroed under the lock. A setter that runs while bindings
            // execute therefore sets a fresh bit, which the next pass picks up instead of losing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSecondaryText = secondaryText;
        java.lang.Boolean viewModelChecked = checked;
        java.lang.String viewModelHint = hint;
        java.lang.String viewModelPrimaryText = primaryText;
        boolean viewModelCheckedBooleanUnbox = false;

        // Mask 0x12 is the checked bit plus full invalidation. A null Boolean unboxes to false,
        // which leaves the box unchecked.
        if ((dirtyFlags & 0x12L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(checked)
            viewModelCheckedBooleanUnbox = ViewDataBinding.safeUnbox(viewModelChecked);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedBooleanUnbox);
        }
        // Each mask pairs one variable bit with 0x10. For example, setHint alone leaves 0x4. Since
        // 0x4 & 0x14 is nonzero, the label updates; 0x4 & 0x12, 0x11 and 0x18 are all zero, so the
        // other views are untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelHint);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.description, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, viewModelPrimaryText);
        }
    }
}
