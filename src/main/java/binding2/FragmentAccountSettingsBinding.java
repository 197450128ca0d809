/*
 * Binds the account screen to an AccountSettingsViewModel: the phone text follows the model's
 * message LiveData, and three views send clicks back to the model. Dirty bits drive the work: 0x1
 * when the observed message changes, 0x2 when a new model is set, 0x4 for invalidate-all.
 * executeBindings takes and clears them, re-reads the message when any bit is set, and attaches
 * click listeners only on invalidate-all. Clicks come back through CallbackListener and are
 * dispatched by source id in _internalCallbackOnClick.
 */
package binding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import app.account.viewmodel.AccountSettingsViewModel;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import callback.CallbackListener;

public class FragmentAccountSettingsBinding extends FragmentAccountBinding implements CallbackListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.deleteButton, 2);
        sViewsWithIds.put(R.id.profileButton, 3);
        sViewsWithIds.put(R.id.mobileButton, 4);
        sViewsWithIds.put(R.id.phoneText, 5);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // variables
    // values
    // listeners
    @NonNull
    private final DebouncedClickListener mCallback1;
    @NonNull
    private final DebouncedClickListener mCallback2;
    @NonNull
    private final DebouncedClickListener mCallback3;
    // Inverse Binding Event Handlers

    public FragmentAccountSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the model's message LiveData, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (DefaultAppButton) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        mCallback2 = new CallbackListener(this, 2);
        mCallback3 = new CallbackListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call lands here, so the first bind carries 0x4 and attaches
                // the listeners.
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
        if (BR.viewModel == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: setting a model leaves flags at 0x2; in executeBindings 0x2 & 0x7 is
            // nonzero, so the message is re-read and phoneText updated, while 0x2 & 0x4 is zero,
            // so the listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the message LiveData; other slots report no change.
                return onChangeViewModelMessage((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(MutableLiveData<String> ViewModelMessage, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        AccountSettingsViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelMessage = null;
        String viewModelMessageGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // Runs even when the model or its message is null, so slot 0 moves to the current
                // LiveData and a previously observed one stops feeding this binding.
                updateLiveDataRegistration(0, viewModelMessage);
                // A null model or message leaves the text value null, which the TextView shows as
                // empty.
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Done only on invalidate-all; the listener objects never change, so later rebinds
            // skip this.
            ViewBindingsKt.setClickListener(this.profileButton, mCallback1);
            ViewBindingsKt.setClickListener(this.mobileButton, mCallback2);
            ViewBindingsKt.setClickListener(this.deleteButton, mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelMessageGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AccountSettingsViewModel viewModel = this.viewModel;
        // The model is read once into a local so one click uses a single model; with no model the
        // click is dropped.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // Source 1 is the profileButton listener, so tapping it calls triggerLogout.
            case 1: {
                viewModel.triggerLogout();
                break;
            }
            // Source 2 is attached to mobileButton.
            case 2: {
                viewModel.triggerFacebookLogin();
                break;
            }
            // Source 3 is attached to deleteButton.
            case 3: {
                viewModel.triggerDeleteAccount();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
