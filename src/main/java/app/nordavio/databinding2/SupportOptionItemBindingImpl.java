/*
 * Binds a SupportOptionDomainModel's icon and title onto the row and sends taps on the root layout
 * to a SupportOptionHandler. The setters only set bits in mDirtyFlags and request a rebind;
 * executeBindings later applies whichever parts are dirty. Bit 0x1 is the handler, 0x2 the option
 * and 0x4 a full refresh. Only the handler is observed, in slot 0.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import click.ClickListenerImpl;
import ids.BindingIds;
import app.common.observable.DebouncedClickListener;
import support.SupportOptionHandler;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.domain.model.SupportOptionDomainModel;

public class SupportOptionItemBindingImpl extends SupportOptionItemBinding implements ClickListenerImpl.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views, so mapBindings finds all three slots (root, icon, title)
        // through their binding tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final DebouncedClickListener mCallback3;

    public SupportOptionItemBindingImpl(@NonNull DataBindingComponent _bindingComponent,
                                        @NonNull View _root) {
        // 3 is the number of slots: 0 for the root, 1 for the icon, 2 for the title.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private SupportOptionItemBindingImpl(DataBindingComponent _bindingComponent,
                                         View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
                , (AppCompatImageView) _bindings[1]
                , (AppCompatTextView) _bindings[2]);

        mDirtyFlags = -1;
        this.iconImage.setTag(null);
        // The root is kept here because the superclass has no field for it; it is the view that
        // carries the click listener.
        this.mboundView0 = (ConstraintLayout) _bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(_root);
        this.mCallback3 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which covers both the listener and the option views.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHandler((SupportOptionHandler) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHandler(SupportOptionHandler Handler, int fieldId) {
        // Only whole-object changes on the handler set bit 0x1; the handler itself is read only
        // when a tap arrives.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Reads both fields at tap time: a null handler drops the tap, while a null option is
        // still passed to the handler.
        SupportOptionHandler Handler = mHandler;
        SupportOptionDomainModel Option = mOption;
        if (Handler != null) {
            Handler.onSupportOptionClick(Option);
        }
    }

    @Override
    public void setOption(@Nullable SupportOptionDomainModel option) {
        // The option is not registered for observation, so changes inside it show only after
        // another setOption call or invalidateAll.
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.option);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable SupportOptionHandler Handler) {
        // Slot 0 now follows the new handler and stops listening to the previous one.
        updateRegistration(0, Handler);
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.value);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.value == variableId) {
            setHandler((SupportOptionHandler) variable);
        } else if (BindingIds.option == variableId) {
            setOption((SupportOptionDomainModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SupportOptionDomainModel Option = mOption;
        String OptionIcon = null;
        String OptionTitle = null;

        // Nonzero for an option change (0x2) or a full refresh (0x4); for example, a handler-only
        // change, 0x1, gives 0 and leaves the icon and title untouched.
        long dirtyFlagsForOption = dirtyFlags & 0x6L;
        if (dirtyFlagsForOption != 0) {
            // A null option binds a null icon and a null title.
            if (Option != null) {
                // read Option
                OptionIcon = Option.getIcon();
                OptionTitle = Option.getTitleLocale();
            }
        }
        // The listener is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingsKt.setClickListener(this.mboundView0, mCallback3);
        }
        if (dirtyFlagsForOption != 0) {
            ViewBindingsKt.loadImageWithCallback(this.iconImage, OptionIcon, null);
            TextViewBindingAdapter.setText(this.titleText, OptionTitle);
        }
    }
}
