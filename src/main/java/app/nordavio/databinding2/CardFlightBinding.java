/*
 * Binds a card layout to a FareRuleViewModel. setViewModel observes the model, and executeBindings
 * reads the model's fare rule LiveData and hands its list to FareRuleListKt.bindFareRules for the
 * container layout. A click on the icon calls refresh on the model. Change notifications come in
 * through onFieldChange, which sets dirty bits that executeBindings later takes and clears under a
 * lock. The click listener is attached only on a full rebind, and the constructor's invalidateAll
 * triggers the first one.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import app.nordavio.android.BR;
import flight.R;
import app.common.visibility.FareRuleListKt;
import app.flight.viewmodel.FareRuleViewModel;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class CardFlightBinding extends CardImageBaseBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with ID main_icon goes into slot 3 of the mapped views, and the constructor
        // passes that slot to the base class as the RelativeLayout header.
        sViewsWithIds.put(R.id.main_icon, 3);
    }

    private final MaterialCardView cardView;

    private final LinearLayout containerLayout;

    private final View.OnClickListener clickListener;

    // bit 1: live data changed, bit 2: view model changed, bit 4: rebind everything
    private long dirtyFlags = -1L;

    public CardFlightBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(FareRuleViewModel fareRuleViewModel, int i) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id returns
        // false and is ignored.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeLiveData(LiveData<?> liveData, int i) {
        // Same rule as for the view model, but it sets bit 1.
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
            // Replaces any pending bits with bit 4 alone, since the mask 7 in executeBindings
            // makes a full pass cover bits 1 and 2 as well.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the fare rule LiveData registered in executeBindings, and field 1 is
        // the view model registered in setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((LiveData<?>) object, fieldId);
            case 1:
                return onChangeViewModel((FareRuleViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int i, View view) {
        // The field is read once, so the null check and the refresh call use the same reference.
        FareRuleViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean bResult = true;
        // Any other variable id returns false, telling the caller the variable was not handled
        // here.
        if (BR.viewModel == i) {
            setViewModel((FareRuleViewModel) obj);
        } else {
            bResult = false;
        }
        return bResult;
    }

    public void setViewModel(FareRuleViewModel fareRuleViewModel) {
        // Registers the new model at local field 1 before storing it, so its later notifications
        // arrive through onChangeViewModel.
        updateRegistration(1, fareRuleViewModel);
        this.viewModel = fareRuleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        List fareRules;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // this pass sets a bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FareRuleViewModel viewModel = this.viewModel;
        List list = null;
        // 7 covers bits 1, 2 and 4. For example, after setViewModel only bit 2 is set: 7 & 2 = 2,
        // so the LiveData is re-read and the rules are rebound, while the click listener step (bit
        // 4) is skipped.
        long flagsResult1 = 7L & flags;
        if (flagsResult1 != 0) {
            LiveData<?> fareRuleData = viewModel != null ? viewModel.getFareRuleData() : null;
            // Moves the observation at local field 0 to the current model's LiveData, or drops it
            // when the model or its data is null, so that LiveData updates set bit 1.
            updateLiveDataRegistration(0, fareRuleData);
            if (fareRuleData != null) {
                list = (List) fareRuleData.getValue();
            }
            fareRules = list;
        } else {
            fareRules = null;
        }
        if ((flags & 4L) != 0) {
            this.cardIcon.setOnClickListener(this.clickListener);
        }
        if (flagsResult1 != 0) {
            // fareRules is null when the model, its LiveData or the LiveData's value is null.
            FareRuleListKt.bindFareRules(this.containerLayout, fareRules);
        }
    }

    private CardFlightBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Two observed local fields. Mapped slots are 0 card, 1 icon, 2 container and 3 header.
        super(component, view, 2, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[3]);
        // Clears the tag that mapBindings used to locate the view.
        this.cardIcon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        // Sets bit 4 and requests a rebind, so the first pass both attaches the click listener and
        // binds the rules.
        invalidateAll();
    }
}
