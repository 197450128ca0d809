/*
 * Binds a flight group row to a FlightGroupItemViewModel, kept in mPresenter under the variable id
 * viewModel. setPresenter registers the object as observable field 0, so a whole-object change
 * notification reaches onChangeViewModel and sets the same dirty bit 0x1 as a new presenter. The
 * presenter bit 0x1 and the invalidate-all bit 0x2 share the single mask 0x3, so executeBindings
 * always reads every getter and writes all eight bound views together. With a null presenter every
 * text becomes null and the timeline summary is set up with null.
 */
package app.nordavio.databinding2;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.common.domain.model.FlightGroupDomainModel;
import app.nordavio.common.presentation.ui.view.proposal_info.TravelTimelineSummary;
import app.nordavio.android.BR;
import ids.ViewIds;
import app.flight.viewmodel.FlightGroupItemViewModel;

public class FlightGroupBinding extends TravelTimelineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views carry no binding tag and are found by id instead: detailsLayout lands in
        // slot 9 and departureLayout in slot 10. They reach the superclass fields but receive no
        // values here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.detailsLayout, 9);
        sViewsWithIds.put(ViewIds.departureLayout, 10);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FlightGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 8 are the bound views, and 9 and 10 are the two
        // layouts found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FlightGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields, and field 0 is the presenter. Views are picked
        // by array position, so the slot order must line up with the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 1
              , (AppCompatTextView) bindings[ 8]
              , (AppCompatTextView) bindings[ 6]
              , (LinearLayout) bindings[ 10]
              , (AppCompatTextView) bindings[ 7]
              , (AppCompatTextView) bindings[ 5]
              , (AppCompatTextView) bindings[ 2]
              , (LinearLayout) bindings[ 9]
              , (AppCompatTextView) bindings[ 1]
              , (AppCompatTextView) bindings[ 3]
              , (TravelTimelineSummary) bindings[ 4]
        );
        this.departureText.setTag(null);
        this.arrivalText.setTag(null);
        this.stopsText.setTag(null);
        this.airlineText.setTag(null);
        this.durationText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seatsText.setTag(null);
        this.timelineSummary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and sits next to the presenter bit 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id is viewModel but the value goes through setPresenter. Any other id returns false.
        if (BR.viewModel == variableId) {
            setPresenter((FlightGroupItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable FlightGroupItemViewModel Presenter) {
        // Moves the observable registration for field 0 from the previous presenter to this one. A
        // null presenter leaves nothing registered.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the presenter registered in setPresenter. Any other id returns false and
            // triggers no rebind.
            case 0 :
                return onChangeViewModel((FlightGroupItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the row dirty. Changes to single properties return
     * false and leave the views as they are.
     */
    private boolean onChangeViewModel(FlightGroupItemViewModel Presenter, int fieldId) {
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
            // The flags are snapshotted and cleared under the lock, so a change made during this
            // pass schedules a new one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleText = null;
        java.lang.String viewModelTitleText = null;
        FlightGroupDomainModel viewModelModel = null;
        FlightGroupItemViewModel viewModel = mPresenter;
        java.lang.String viewModelArrivalLabel = null;
        java.lang.String viewModelDayOffsetText = null;
        SpannedString viewModelBuildRouteText = null;
        java.lang.String viewModelDepartureLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter all locals stay null, so the views are cleared rather than
                // the getters throwing.
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                    // read viewModel.model
                    viewModelModel = viewModel.getData();
                    // read viewModel.arrivalLabel
                    viewModelArrivalLabel = viewModel.getArrivalLabel();
                    // read viewModel.dayOffsetText
                    viewModelDayOffsetText = viewModel.getDayOffsetText();
                    // read viewModel.getRouteText()
                    viewModelBuildRouteText = viewModel.getRouteText();
                    // read viewModel.departureLabel
                    viewModelDepartureLabel = viewModel.getDepartureLabel();
                }
        }
        // The view pairings differ from the names: departureText shows the route text, arrivalText
        // the subtitle, stopsText the day offset, airlineText the arrival label and durationText
        // the title. priceText and seatsText both show the departure label.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.departureText, viewModelBuildRouteText);
            TextViewBindingAdapter.setText(this.arrivalText, viewModelSubtitleText);
            TextViewBindingAdapter.setText(this.stopsText, viewModelDayOffsetText);
            TextViewBindingAdapter.setText(this.airlineText, viewModelArrivalLabel);
            TextViewBindingAdapter.setText(this.durationText, viewModelTitleText);
            TextViewBindingAdapter.setText(this.priceText, viewModelDepartureLabel);
            TextViewBindingAdapter.setText(this.seatsText, viewModelDepartureLabel);
            // setup receives the whole domain model from getData(), which is null when there is no
            // presenter.
            this.timelineSummary.setup(viewModelModel);
        }
    }
}
