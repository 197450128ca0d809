/*
 * Binds an icon card to a RetryViewModel, and the only visible effect is that a click on the icon
 * calls refresh on the current model. setModel and the model's own change notifications set bit 1
 * and request a rebind. executeBindings checks only the full-rebind bit, so it attaches the click
 * listener on the first pass and after invalidateAll. The click handler reads the model at click
 * time.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.nordavio.android.BR;
import flight.R;
import app.flight.viewmodel.RetryViewModel;

import com.google.android.material.card.MaterialCardView;

public class CardImageBinding extends AbstractIconLayoutBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with ID main_icon goes into slot 2, which the constructor passes to the base
        // class as the RelativeLayout.
        sViewsWithIds.put(R.id.main_icon, 2);
    }

    private final MaterialCardView cardView;

    private final View.OnClickListener clickListener;

    // bit 1: model changed, bit 2: rebind everything
    private long dirtyFlags = -1L;

    public CardImageBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModel(RetryViewModel retryViewModel, int i) {
        // Only a whole-object change (BR._all) sets bit 1; any other field id returns false.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with bit 2, the full-rebind bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the RetryViewModel registered in setModel.
        if (localFieldId == 0) {
            return onChangeModel((RetryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void handleClick(int i, View view) {
        // Read once, so the null check and the call use the same reference; a null model makes the
        // click do nothing.
        RetryViewModel retryViewModel = this.viewModel;
        if (retryViewModel != null) {
            retryViewModel.refresh();
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean bResult = true;
        // The model is set under BR.viewModel; any other id returns false.
        if (BR.viewModel == i) {
            setModel((RetryViewModel) obj);
        } else {
            bResult = false;
        }
        return bResult;
    }

    public void setModel(RetryViewModel retryViewModel) {
        // Registers the new model at local field 0 so its change notifications reach
        // onFieldChange.
        updateRegistration(0, retryViewModel);
        this.viewModel = retryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taken and cleared under the lock, so bits set during the pass remain for the next
            // one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs only on a full rebind, such as the constructor's invalidateAll, because the
        // listener object never changes.
        if ((flags & 2L) != 0) {
            this.iconView.setOnClickListener(this.clickListener);
        }
    }

    private CardImageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One observed local field. Mapped slots are 0 card, 1 icon and 2 header.
        super(component, view, 1, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[2]);
        this.iconView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(view);
        // Created with callback id 1; handleClick ignores both the id and the view.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
}
