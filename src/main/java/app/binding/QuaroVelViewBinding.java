/*
 * Binds the policies section: three text lines, each showing a first value or, when that value is
 * null, a fallback, plus an included show-all row whose binding stays in step with this one. Six
 * setters each set one bit, from 0x1 to 0x20, and invalidateAll sets 0x40. executeBindings
 * rewrites a line when either of its two sources or the invalidate bit has changed, then runs the
 * included binding. Lifecycle owner, invalidation and pending checks are all passed to the
 * included binding, so the two act as one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.android.BR;
import app.nordavio.android.R;

public class QuaroVelViewBinding extends PoliciesViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, matching mapBindings. setIncludes(0, …) states that the view in slot 0, the
        // root, contains show_all_view, and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"show_all_view"},
            new int[] {1},
            new int[] {R.layout.show_all_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public QuaroVelViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the included show-all binding, and the three text views in slots 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuaroVelViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShowAllViewBinding) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.policiesShowAll);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x40, the bit above the six variable bits, and invalidates the child as
                // well, so both redo all of their views.
                mDirtyFlags = 0x40L;
        }
        policiesShowAll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the child counts as pending here, because the child only runs from
        // this binding's executeBindings.
        if (policiesShowAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends each of the six ids to its setter. The first two cast to String and the rest to
        // CharSequence. Unknown ids return false.
        if (BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        }
        else if (BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((CharSequence) variable);
        }
        else if (BR.checkInTime == variableId) {
            setCheckInTime((CharSequence) variable);
        }
        else if (BR.contact == variableId) {
            setContact((CharSequence) variable);
        }
        else if (BR.policies == variableId) {
            setPolicies((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this) {
            // The bits pair up per line. Primary 0x1 and check-in 0x8 share the first line,
            // secondary 0x2 and contact 0x10 share the second, and description 0x4 and policies
            // 0x20 share the third.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.primaryText);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable CharSequence Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setCheckInTime(@Nullable CharSequence CheckInTime) {
        this.checkInTime = CheckInTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checkInTime);
        super.requestRebind();
    }

    @Override
    public void setContact(@Nullable CharSequence Contact) {
        this.contact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.contact);
        super.requestRebind();
    }

    @Override
    public void setPolicies(@Nullable CharSequence Policies) {
        this.policies = Policies;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.policies);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so any LiveData in the child binding follows the same
        // lifecycle as this one.
        policiesShowAll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The section observes no fields, so nothing here triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All six values are read after the mask is cleared, so each line is decided from a
        // consistent snapshot of this pass.
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        CharSequence description = this.description;
        CharSequence checkInTime = this.checkInTime;
        CharSequence contact = this.contact;
        CharSequence policies = this.policies;
        // 0x49 = 0x40 | 0x8 | 0x1. Example: after setCheckInTime alone the mask is 0x8, so the
        // first line is rewritten. It still shows primaryText if that is non-null, and shows
        // checkInTime only when primaryText is null.
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, primaryText != null ? primaryText : checkInTime);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // 0x52 = 0x40 | 0x10 | 0x2: the second line shows secondaryText, falling back to
            // contact.
            TextViewBindingAdapter.setText(this.secondText, secondaryText != null ? secondaryText : contact);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // 0x64 = 0x40 | 0x20 | 0x4: the third line shows description, falling back to
            // policies.
            TextViewBindingAdapter.setText(this.thirdText, description != null ? description : policies);
        }
        // Runs the child's pending bindings on every pass, whatever this binding's own mask holds.
        executeBindingsOn(policiesShowAll);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
