/*
 * Binds a checkbox row with a title and a description to three bindable variables: checked, title
 * and subtitle. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears the flags and pushes only the values whose bits are
 * set into the views. Bit 0x1 is subtitle, 0x2 is title, 0x4 is checked and 0x8 is invalidate-all,
 * so every mask in executeBindings is one variable bit ORed with 0x8. All reads and writes of
 * mDirtyFlags happen under synchronized(this), so a setter racing with a rebind cannot lose its
 * bit.
 */
package app.nordavio.databinding2;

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
import app.nordavio.android.BR;

public class CheckableTextBinding extends CheckableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts as all ones, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CheckableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated tree. Slot 0 is the root
        // ConstraintLayout and slots 1 to 3 are the views handed to the superclass below. No
        // included layouts or extra view ids are registered for this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CheckableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (AppCompatCheckBox) bindings[ 3]
              , (AppCompatTextView) bindings[ 2]
              , (AppCompatTextView) bindings[ 1]
        );
        // Clears the tags that mapBindings used to locate each view, so they do not stay on the
        // views after binding.
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Setting 0x8 makes the first pass write every view: an unset checked gives an unticked
        // box and unset strings give null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so callers can tell the variable does not belong to this
        // layout. A value of the wrong type fails the cast with ClassCastException.
        if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners hear about the property at once, but the views only change later, when
        // executeBindings runs.
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the local field count is 0: no observable is ever registered, so nothing
        // calls back here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs while the views
            // are being written then sets a fresh bit and causes another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;
        boolean Checked = false;
        java.lang.Boolean checked = mChecked;

        // safeUnbox turns a null Boolean into false. For example, setChecked(null) sets 0x4; 0x4 &
        // 0xc is nonzero, so the checkbox is set to false instead of throwing.
        if ((dirtyFlags & 0xcL) != 0) {
                // read checked
                Checked = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, Checked);
        }
        // 0xa is title (0x2) plus invalidate-all (0x8). A change to subtitle alone (0x1) skips
        // this block and leaves titleText untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, subtitle);
        }
    }
}
