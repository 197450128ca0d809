/*
 * Binds the web view activity layout; the constructor maps its views into an array in one pass,
 * casts them into fields and queues a first rebind. Setting the SessionViewModel, through
 * setViewModel or setVariable, sets a dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the same lock.
 */
package pwabindings;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import app.session.SessionViewModel;

public class ActivityWebViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array, and slot 0 holds the root, so the
        // numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.splash, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat toolbar;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final WebView webView;
    @NonNull
    public final View splash;
    @NonNull
    public final ProgressBar loading;
    // variables
    @Nullable
    private SessionViewModel viewModel;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (LinearLayoutCompat) bindings[1];
        this.backButton = (AppCompatImageView) bindings[2];
        this.webView = (WebView) bindings[3];
        this.splash = (View) bindings[4];
        this.loading = (ProgressBar) bindings[5];
        // setRootTag ties the root view to this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any bits pending before are replaced
                // by this one ahead of the rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed. The field starts as all ones, so a
            // new binding reports pending until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((SessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SessionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits set by earlier calls until executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a setter running meanwhile
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionViewModel viewModel = this.viewModel;
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
