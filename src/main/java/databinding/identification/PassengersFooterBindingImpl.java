/*
 * Concrete binding that ties a SylaVikViewModel to the card layout declared by
 * PassengersLayoutBinding. Changes arrive through three paths: setViewModel, the view model's own
 * property notifications in slot 1, and the Boolean LiveData from getIranianRuleState in slot 0.
 * Each path sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits, re-registers and reads that LiveData, and passes the result to rootContainer's visibility.
 * On a full invalidation it also attaches the close icon's click listener, which forwards taps to
 * navigateToSylaVik.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import sylavik.SylaVikViewModel;
import listener.ClickListener;
import app.nordavio.android.BR;
import resources.ViewIds;
import app.common.visibility.ViewBindingsKt;

/**
 * Binds SylaVikViewModel to a card whose rootContainer is shown or hidden by one Boolean
 * LiveData. Bits: 0x1 that LiveData, 0x2 the view model, 0x4 invalidateAll.
 */
public class PassengersFooterBindingImpl extends PassengersLayoutBinding implements ClickListener.Listener {

    /**
     * There are no included layouts. sViewsWithIds puts five id-located views into slots 3 to 7,
     * and the constructor's casts show that slots 0 to 2 hold the card, the root container and the
     * close icon.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.subtitleView, 3);
        sViewsWithIds.put(ViewIds.titleView, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
        sViewsWithIds.put(ViewIds.contentContainer, 6);
        sViewsWithIds.put(ViewIds.submitButton, 7);
    }
    // views
    @NonNull
    private final AppCompatImageView closeIcon;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings fills an 8-slot array (indices 0 to 7), which the private constructor unpacks by
     * index.
     */
    public PassengersFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PassengersFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the LiveData and 1 for the view model. onFieldChange
        // switches on the same numbers.
        super(bindingComponent, root, 2
                , (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.rootContainer.setTag(null);
        this.closeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1]; //AppCompatImageView
        this.closeIcon.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Overwrites the initial -1 with the full-invalidation bit alone, so the first pass reads
        // the LiveData and attaches the close listener.
        invalidateAll();
    }

    /**
     * Registers the view model in slot 1 so its notifications reach onChangeFooterViewModel. With
     * null, that registration is dropped, and on the next pass the LiveData slot is cleared too
     * and setVisible receives false.
     */
    public void setViewModel(@Nullable SylaVikViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains; executeBindings clears all of them at
     * once.
     */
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Routes a change by local slot number to its handler. A slot outside 0 and 1 returns false,
     * which asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFooterViewModel((SylaVikViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData value change is delivered as BR._all, so each new value marks bit 0x1. Any other
     * field id is ignored.
     */
    private boolean onChangeFooterState(androidx.lifecycle.MutableLiveData FooterState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterViewModel(SylaVikViewModel FooterViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * callbackArg is not consulted because mCallback2 is the only click callback here. With no
     * view model set, a tap does nothing.
     */
    @Override
    public final void onClick(int callbackArg, View view) {
        SylaVikViewModel footerViewModel = this.viewModel;
        if (footerViewModel != null) {
            footerViewModel.navigateToSylaVik();
        }
    }
    /**
     * Any variable id other than BR.viewModel returns false and changes nothing. A value of the
     * wrong type under BR.viewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SylaVikViewModel) variable);
        }
        else {
            _variableSet = false;
        }
        return _variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock. A bit set by a change during this pass
        // therefore survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SylaVikViewModel viewModel = this.viewModel;
        boolean footerViewModelFooterState = false;

        // All three bits share mask 0x7. A new view model, a new LiveData value or a full
        // invalidation each forces the LiveData to be fetched again and re-registered in slot 0,
        // so a replaced view model stops driving the card.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData lvCommonObservable = viewModel != null ? viewModel.getIranianRuleState() : null;
            updateLiveDataRegistration(0, lvCommonObservable);
            // safeUnbox turns a null LiveData or an unset value into false.
            footerViewModelFooterState = safeUnbox(lvCommonObservable != null ? (Boolean) lvCommonObservable.getValue() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingsKt.setVisible(this.rootContainer, footerViewModelFooterState);
        }
        // The listener never changes, so it is attached only on full invalidation (0x4), which the
        // constructor sets for the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeIcon.setOnClickListener(this.mCallback2);
        }
    }
}
