/*
 * Binds a layout whose root ConstraintLayout holds a single WebView, found through its id.
 * setViewModel only stores the view model, and executeBindings only clears the dirty bits, so this
 * binding sets no view property from the view model. onFieldChange maps local field 0, the view
 * model, to bit 0x1 for whole-object notifications; invalidateAll uses bit 0x2.
 */
package app.nordavio.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;
import resources.ViewIds;
import app.nordavio.profile_static_pages.presentation.screen.webview.viewmode.WebViewViewModel;

public class WebContentBinding extends WebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the web view's id to slot 1 so that mapBindings can place it there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.webView, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // flags
    private long dirtyFlags = -1L;

    /**
     * Two slots: the root in slot 0 and the web view in slot 1.
     */
    public WebContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        2,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private WebContentBinding(
            @NonNull DataBindingComponent bindingComponent,
            @Nullable View root,
            @NonNull Object[] bindings
    ) {

        // One local field, id 0, which onFieldChange routes to onViewModelChanged.
        super(
                bindingComponent,
                root,
                1,
                (WebView) bindings[1]
        );

        // root layout
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 0x2 is the invalidate bit; 0x1 belongs to the view model.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((WebViewViewModel) variable);

        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {

        // Clearing the bits makes hasPendingBindings return false once a pass has run.
        synchronized (this) {

            dirtyFlags = 0L;
        }

    }


    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        switch (localFieldId) {
            case 0:

                return onViewModelChanged((WebViewViewModel) object, fieldId);
        }

        return false;
    }

    /**
     * Only BR._all notifications set bit 0x1; any other field id returns false.
     */
    private boolean onViewModelChanged(WebViewViewModel viewModel, int fieldId) {

        if (BR._all == fieldId) {

            synchronized (this) {

                this.dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Stores the view model without registering it or setting a dirty bit, so this call schedules
     * no rebind.
     */
    public void setViewModel(@Nullable WebViewViewModel viewModel) {

        this.viewModel = viewModel;

    }
}
