/*
 * Shows one step of an offline payment progress view: the Step's number goes into titleView and
 * its title into subtitleView. setViewModel sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings takes and clears the flags and, when either bit is set (mask 0x3),
 * writes both texts. No observables are registered, so a later change inside a Step appears only
 * after setViewModel or invalidateAll runs again.
 */
package binding;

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
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView.Step;
import presentation.binding.OfflinePaymentProgressBinding;

public class OfflinePaymentStepViewBindingImpl extends OfflinePaymentProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so titleView and subtitleView take slots 1 and 2, hence the size 3
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.subtitleView, 2);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OfflinePaymentStepViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OfflinePaymentStepViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots. The root LinearLayoutCompat and both text views are passed to the
        // superclass, which holds them as rootLayout, titleView and subtitleView.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // Only the root's layout tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 together with the 0x1 set by setViewModel makes up the 0x3 mask, so either
                // one triggers the text update.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is handled; the cast fails if the value is not a Step.
        if (BR.viewModel == variableId) {
            setViewModel((Step) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Step ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 even when the same Step is passed again, so both texts are always rewritten
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed; every callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock before the texts are set, so a
            // concurrent setViewModel sets its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Step viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null Step sets both texts to null; otherwise the step number and title come
            // straight from the Step.
            TextViewBindingAdapter.setText(this.titleView, viewModel == null ? null : viewModel.getStepNumber());
            TextViewBindingAdapter.setText(this.subtitleView, viewModel == null ? null : viewModel.getTitle());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
