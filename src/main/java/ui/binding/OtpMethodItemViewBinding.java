/*
 * Binds one OTP option row. Setting the option or the view model marks a dirty bit and asks for a
 * rebind, and executeBindings later copies the option's title, description and selection onto the
 * row. Bit 0x1 stands for the option, 0x2 for the view model and 0x4 for a full refresh, and the
 * click listener is attached only on a full refresh. A click goes through mCallback1 to the view
 * model, which is read at click time, so changing only the view model needs no view update.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import app.nordavio.model.domain.otp.OtpOptionDomainModel;
import app.ui.binding.OtpOptionItemBinding;
import callback.CallbackListener;
import y8.ChooseOtpMethodViewModel;

public class OtpMethodItemViewBinding extends OtpOptionItemBinding implements CallbackListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
    }
    // views
    // variables
    // values
    // listeners
    @NonNull
    private final DebouncedClickListener mCallback1;
    // Inverse Binding Event Handlers

    public OtpMethodItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OtpMethodItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 and 2 are the views with ids titleText and
        // subtitleText.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // The root's layout tag is cleared and then replaced by this binding through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        // Sets only 0x4, replacing the all-ones start value, so the first pass sets both texts and
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Unknown variable ids return false, so the caller can tell the variable was not taken.
        if (BR.otpMethod == variableId) {
            setOtpMethod((OtpOptionDomainModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChooseOtpMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtpMethod(@Nullable OtpOptionDomainModel OtpMethod) {
        this.otpMethod = OtpMethod;
        synchronized(this) {
            // Marked under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.otpMethod);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChooseOtpMethodViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step. A setter that runs during this pass
            // marks its bit again and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtpOptionDomainModel otpMethod = this.otpMethod;
        String otpMethodTitle = null;
        String otpMethodDescription = null;
        boolean otpMethodIsSelected = false;

        // Mask 0x5 means the option changed or a full refresh is due. setOtpMethod sets 0x1, and
        // 0x1 & 0x5 is non-zero, so the texts rebind; 0x1 & 0x4 is zero, so the listener is left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null option leaves null texts and an unselected row, which clears whatever was
            // shown.
            if (otpMethod != null) {
                // read otpMethod.title
                otpMethodTitle = otpMethod.getTitle();
                // read otpMethod.description
                otpMethodDescription = otpMethod.getDescription();
                // read otpMethod.isSelected
                otpMethodIsSelected = otpMethod.isSelected();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setSelected(otpMethodIsSelected);
            TextViewBindingAdapter.setText(this.titleText, otpMethodTitle);
            TextViewBindingAdapter.setText(this.subtitleText, otpMethodDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full refresh; the listener reads the current variables at click
            // time.
            ViewBindingsKt.setClickListener(this.rootLayout, mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OtpOptionDomainModel otpMethod = this.otpMethod;
        ChooseOtpMethodViewModel viewModel = this.viewModel;
        // Clicks before both variables are set do nothing. sourceId is not checked because
        // mCallback1 is the only callback.
        if (viewModel != null && otpMethod != null) {
            viewModel.onOtpMethodSelected(otpMethod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
