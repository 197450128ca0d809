/*
 * Binds the about section layout: a root LinearLayoutCompat, a content view wrapped in
 * ContentBinding, title and subtitle text views, and an included show_all_view binding. setTitle,
 * or setVariable with BR.title, sets a dirty bit and asks for a rebind. executeBindings then
 * writes the title text and runs the pass on the included binding. Invalidation, pending checks
 * and the lifecycle owner are forwarded to that included binding as well.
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

public class BelteTiaViewBinding extends BaseTitledBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root, which includes show_all_view into slot 4, and slots 1 to
        // 3 are found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"show_all_view"},
            new int[] {4},
            new int[] {R.layout.show_all_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BelteTiaViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated views once and fills a five-entry array indexed as set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BelteTiaViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 can be empty, so ContentBinding is only built when a view was found; otherwise
        // null is passed on.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? ContentBinding.bind((View) bindings[1]) : null
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (ShowAllViewBinding) bindings[4]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the included one, so a rebind the child requests runs
        // through this binding.
        setContainedBinding(this.aboutShowAll);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and bit 0x1 for a changed title.
                // executeBindings tests both with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        aboutShowAll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the show-all row counts as pending here, even when this binding's own
        // flags are clear.
        if (aboutShowAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.title is handled here; any other id leaves the state untouched and returns
        // false.
        if (BR.title == variableId) {
            setTitle((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this
        // lifecycle.
        aboutShowAll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setTitle that arrives during the pass
        // sets a new bit for the next pass. For example, after setTitle from a clean state the
        // flags are 0x1; 0x1 & 0x3 is nonzero, so the title text is set. subtitleView is never
        // written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence title = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        executeBindingsOn(aboutShowAll);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
