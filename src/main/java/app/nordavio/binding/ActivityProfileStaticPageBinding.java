/*
 * Binds the profile static page layout: a root LinearLayout, a text view that shows the view
 * model's title, and a fragment container. setViewModel or setVariable stores the view model and
 * schedules a pass. executeBindings then reads title, observes that LiveData and writes its value
 * into the text view. Later title changes return through onFieldChange and trigger another pass.
 * The pending work is kept in mDirtyFlags under the binding's lock: 0x1 means the title changed,
 * 0x2 means the view model was replaced, and 0x4 means a full invalidate.
 */
package app.nordavio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import app.nordavio.profile_static_pages.presentation.ProfileStaticPageActivityViewModel;

public class ActivityProfileStaticPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the fragment container is found by id, at slot 2; the text view is found through
        // its binding tag, so the bindings array holds three views in all.
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    // variables
    @Nullable
    private ProfileStaticPageActivityViewModel viewModel;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityProfileStaticPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileStaticPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for the observed title LiveData.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.fragmentContainer = (FragmentContainerView) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are folded into 0x4, which
                // the 0x7 mask in executeBindings handles the same way.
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
        // Any id other than BR.viewModel returns false and leaves the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileStaticPageActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProfileStaticPageActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is only scheduled here, so several setter calls before it runs collapse into
        // one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; any other id is reported as unhandled and
        // sets no flag.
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
            // The flags are read and cleared under the lock, so a change that lands while this
            // pass runs sets fresh bits and gets a pass of its own.
            mDirtyFlags = 0;
        }
        ProfileStaticPageActivityViewModel viewModel = this.viewModel;
        LiveData<String> viewModelTitle = null;
        String viewModelTitleGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Moves the slot-0 observer to the current title LiveData; a null view model or
                // title passes null, which stops observing the old title.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no title value, the text is set to null. For example, when the
            // title posts a new string, onChangeViewModelTitle sets 0x1; since 0x1 & 0x7 is
            // nonzero, this line writes the new string.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
