/*
 * Binds the item details layout to a FlightDetailBindingModel. setViewModel registers the model as
 * observable field 0, and both a new model and a whole-object change notification set bit 0x1.
 * invalidateAll sets 0x2, so the single mask 0x3 drives every read and write in executeBindings.
 * One pass reads every getter, picks a text color for departureAirportView from
 * hasReturnDateChanged(), and sets the visibility of titleView and badgeView from two boolean
 * getters. With a null model all texts become null and both booleans are false, so titleView and
 * badgeView are GONE and the color is defaultTextColor.
 */
package app.nordavio.databinding2;

import android.text.SpannableStringBuilder;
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
import app.nordavio.android.BR;
import ids.ViewIds;
import theme.ColorIds;
import app.flight.viewmodel.FlightDetailBindingModel;

public class ItemSummaryBinding extends ItemDetailsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views have no binding tag and are found by id in slots 11 to 14. They fill
        // superclass fields but receive no values below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bottomDividerView, 11);
        sViewsWithIds.put(ViewIds.iconView, 12);
        sViewsWithIds.put(ViewIds.topDividerView, 13);
        sViewsWithIds.put(ViewIds.stopsView, 14);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root ConstraintLayout, 1 to 10 are the tagged views, and 11 to
        // 14 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields, and field 0 is the model. Views map by
        // position: for example, slot 9 becomes titleView and slot 1 becomes airlineView, so the
        // slot order must track the superclass parameter order.
        super(bindingComponent, root, 1
              , (AppCompatTextView) bindings[ 9]
              , (AppCompatTextView) bindings[ 5]
              , (View) bindings[ 13]
              , (AppCompatTextView) bindings[ 6]
              , (View) bindings[ 11]
              , (AppCompatTextView) bindings[ 10]
              , (AppCompatTextView) bindings[ 3]
              , (AppCompatTextView) bindings[ 4]
              , (AppCompatTextView) bindings[ 7]
              , (AppCompatTextView) bindings[ 14]
              , (AppCompatTextView) bindings[ 1]
              , (AppCompatImageView) bindings[ 12]
              , (AppCompatTextView) bindings[ 2]
              , (AppCompatTextView) bindings[ 8]
        );
        // Clears tags on the ten tagged views and the root. The four views found by id are not
        // touched here.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.departureTimeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.departureAirportView.setTag(null);
        this.arrivalTimeView.setTag(null);
        this.arrivalAirportView.setTag(null);
        this.durationView.setTag(null);
        this.airlineView.setTag(null);
        this.priceView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, next to the model bit 0x1.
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
        if (BR.viewModel == variableId) {
            setViewModel((FlightDetailBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightDetailBindingModel ViewModel) {
        // Moves the observable registration for field 0 from the previous model to this one. With
        // null, nothing stays registered.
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
                // Field 0 is the model. Any other id returns false.
                return onChangeViewModel((FlightDetailBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the views dirty.
     */
    private boolean onChangeViewModel(FlightDetailBindingModel ViewModel, int fieldId) {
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
            // The flags are snapshotted and cleared under the lock, so a change during this pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelReturnDestination = null;
        java.lang.String viewModelReturnOrigin = null;
        SpannableStringBuilder viewModelReturnSpannable = null;
        java.lang.String viewModelReturnFlightClass = null;
        java.lang.String viewModelReturnAirline = null;
        SpannableStringBuilder viewModelReturnSpannableDetail = null;
        boolean viewModelHasBaggageInfo = false;
        FlightDetailBindingModel viewModel = mViewModel;
        java.lang.String viewModelReturnCabin = null;
        SpannableStringBuilder viewModelOutboundSpannable = null;
        int departureAirportViewAndroidColorReturnOrigin = 0;
        java.lang.String viewModelReturnDateLabel = null;
        boolean viewModelReturnDirect = false;
        java.lang.String viewModelReturnStatus = null;
        boolean viewModelRegion = false;

        // The model bit and the invalidate-all bit share mask 0x3, so any change rereads every
        // getter at once.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: null texts and false booleans.
                if (viewModel != null) {
                    // read viewModel.hasReturnDateChanged()
                    viewModelRegion = viewModel.hasReturnDateChanged();
                    // read viewModel.returnDestination
                    viewModelReturnDestination = viewModel.getReturnDateLabel();
                    // read viewModel.getHasBaggageInfo()
                    viewModelHasBaggageInfo = viewModel.getHasBaggageInfo();
                    // read viewModel.isReturnDirect()
                    viewModelReturnDirect = viewModel.isReturnDirect();
                    // read viewModel.returnFlightClass
                    viewModelReturnFlightClass = viewModel.getReturnFlightClass();
                    // read viewModel.returnOrigin
                    viewModelReturnOrigin = viewModel.getReturnOrigin();
                    // read viewModel.returnAirline
                    viewModelReturnAirline = viewModel.getReturnAirline();
                    // read viewModel.outboundSpannable
                    viewModelOutboundSpannable = viewModel.getOutboundSpannable();
                    // read viewModel.returnSpannableDetail
                    viewModelReturnSpannableDetail = viewModel.getReturnSpannableDetail();
                    // read viewModel.returnDateLabel
                    viewModelReturnDateLabel = viewModel.getReturnDateLabel();
                    // read viewModel.returnCabin
                    viewModelReturnCabin = viewModel.getReturnCabin();
                    // read viewModel.returnStatus
                    viewModelReturnStatus = viewModel.getReturnStatus();
                    // read viewModel.returnSpannable
                    viewModelReturnSpannable = viewModel.getReturnSpannable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelRegion) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasBaggageInfo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelReturnDirect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Resolves the color resource through departureAirportView: changedTextColor when
                // hasReturnDateChanged() is true, otherwise defaultTextColor. It runs under the
                // same mask as the setTextColor call below, so that call never receives the
                // initial 0.
                departureAirportViewAndroidColorReturnOrigin = ViewDataBinding.getColorFromResource(departureAirportView, (viewModelRegion) ? (ColorIds.changedTextColor) : (ColorIds.defaultTextColor));
        }

        int durationViewAndroidVisibility = 0;
        int badgeViewAndroidVisibility = 0;


        // GONE removes a view from the layout, while VISIBLE shows it. For example,
        // getHasBaggageInfo() false and isReturnDirect() true leave titleView GONE and badgeView
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


                // read (viewModelHasBaggageInfo) ? (View.VISIBLE) : (View.GONE)
                durationViewAndroidVisibility = ((viewModelHasBaggageInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModelReturnDirect) ? (View.VISIBLE) : (View.GONE)
                badgeViewAndroidVisibility = ((viewModelReturnDirect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            TextViewBindingAdapter.setText(this.titleView, viewModelOutboundSpannable);
            // titleView's visibility follows getHasBaggageInfo(), through the local named for
            // durationView.
            this.titleView.setVisibility(durationViewAndroidVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelReturnStatus);
            TextViewBindingAdapter.setText(this.departureTimeView, viewModelReturnOrigin);
            TextViewBindingAdapter.setText(this.departureAirportView, viewModelReturnAirline);
            // Applies the resolved color int. With a null model this is defaultTextColor, because
            // viewModelRegion stays false.
            this.departureAirportView.setTextColor(departureAirportViewAndroidColorReturnOrigin);
            TextViewBindingAdapter.setText(this.arrivalTimeView, viewModelReturnFlightClass);
            TextViewBindingAdapter.setText(this.arrivalAirportView, viewModelReturnCabin);
            TextViewBindingAdapter.setText(this.durationView, viewModelReturnSpannable);
            TextViewBindingAdapter.setText(this.airlineView, viewModelReturnDestination);
            TextViewBindingAdapter.setText(this.priceView, viewModelReturnDateLabel);
            TextViewBindingAdapter.setText(this.badgeView, viewModelReturnSpannableDetail);
            // badgeView's visibility follows isReturnDirect(), so it is GONE when there is no
            // model.
            this.badgeView.setVisibility(badgeViewAndroidVisibility);
        }
    }
}
