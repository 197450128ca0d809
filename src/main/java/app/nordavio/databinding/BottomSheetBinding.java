/*
 * Binds a bottom-sheet layout to a RaldeTecViewModel. Dirty bit 0x2 marks a full rebind and bit
 * 0x1 a view-model change. executeBindings acts only on 0x2, by attaching the click listener to
 * imageView. The click handler reads mViewModel when it fires, so a new view model takes effect
 * without a rebind, and a click with no view model does nothing.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import callback.OnClickListener;
import mapper.RaldeTecViewModel;
import app.nordavio.android.BR;
import feature.R;

public class BottomSheetBinding extends BottomSheetBaseBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to array slots 2 to 6; slot 0 is the root and slot 1, imageView, is not in
     * this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.recyclerView, 3);
      sViewsWithIds.put(R.id.subtitle, 4);
      sViewsWithIds.put(R.id.actions, 5);
      sViewsWithIds.put(R.id.button, 6);
    }

  // views
  private final AppCompatImageView imageView;
  // listeners
  private final View.OnClickListener mCallback1;

    public BottomSheetBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the view tree once and fills a seven-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
            , (DefaultAppButton) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (BottomSheetContentViewGroup) bindings[0]
            , (LinearLayoutCompat) bindings[5]
            );
        this.imageView = (AppCompatImageView) bindings[1];
        // Drops the binding marker tags on the two views kept here, once they have been found.
        this.imageView.setTag(null);
        this.contentView.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets only bit 0x2, so the first pass attaches the click listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RaldeTecViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RaldeTecViewModel ViewModel) {
        // Slot 0, the only local field slot, moves the change observer from any previous view
        // model to this one, so its notifications reach onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RaldeTecViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RaldeTecViewModel ViewModel, int fieldId) {
        // Only a whole-object change sets bit 0x1; a single-property notification returns false
        // and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked, because 1 is the only callback id.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        RaldeTecViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refreshRaldeTec();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps any bits set during the pass for
            // the next one; after setViewModel alone the copy is 0x1 and no view is touched.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
