/*
 * Binds a FlightDetailBindingModel onto the detail item views and forwards taps on the top
 * travel-info layout to the model. setModel, invalidateAll and model change notifications only set
 * bits in mDirtyFlags and request a rebind. The data binding framework later calls
 * executeBindings, which swaps the flags out under the lock, reads every model getter once and
 * pushes the values into the views. Bit 0x1 means the model changed, and bit 0x2 means a full
 * refresh, which also attaches the click listener; the higher bits only record which side of each
 * boolean choice was taken.
 */
package app.nordavio.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import click.ClickListenerImpl;
import ids.BindingIds;
import ids.ViewIds;
import app.common.observable.DebouncedClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.common.strings.DrawableIds;
import app.common.strings.StringIds;
import app.common.visibility.ViewBindingsKt;
import app.flight.viewmodel.FlightDetailBindingModel;
import app.proposal.model.ProposalInfoData;

/**
 * Implements ClickListenerImpl.ClickListener so that mCallback2 can route clicks back into
 * onClick.
 */
public class DetailItemBindingImpl extends DetailItemBinding implements ClickListenerImpl.ClickListener {

    /**
     * There are no included layouts, so mapBindings only walks this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dividerView, 32);
        sViewsWithIds.put(ViewIds.extraText, 33);
        sViewsWithIds.put(ViewIds.footerText, 34);
        sViewsWithIds.put(ViewIds.bottomLayout, 35);
        sViewsWithIds.put(ViewIds.arrowImage, 36);
        sViewsWithIds.put(ViewIds.badgeImage, 37);
        sViewsWithIds.put(ViewIds.prefixImage, 38);
    }

    /**
     * Pending work as a bit set guarded by synchronized(this): 0x1 for the model, 0x2 for a full
     * refresh; executeBindings ORs branch markers 0x4 to 0x800 into its local copy.
     */
    private long mDirtyFlags;
    @NonNull
    private final DebouncedClickListener mCallback2;

    public DetailItemBindingImpl(@NonNull DataBindingComponent _bindingComponent,
                                 @NonNull View _root) {
        // mapBindings locates the 39 slots under _root and returns them in an array indexed by
        // slot, which the private constructor casts and hands to the superclass.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 39, sIncludes, sViewsWithIds));
    }

    private DetailItemBindingImpl(DataBindingComponent _bindingComponent,
                                  View _root, Object[] _bindings) {
        // A local field count of 1 reserves observable slot 0 for the model. Each array index must
        // line up with the superclass parameter order; for example, slot 0 is the root passed as
        // flightParent and slot 37 is badgeImage from sViewsWithIds.
        super(_bindingComponent, _root, 1
                , (AppCompatImageView) _bindings[12]
                , (AppCompatTextView) _bindings[13]
                , (AppCompatImageView) _bindings[37]
                , (AppCompatTextView) _bindings[17]
                , (AppCompatTextView) _bindings[8]
                , (AppCompatTextView) _bindings[26]
                , (AppCompatTextView) _bindings[25]
                , (AppCompatTextView) _bindings[27]
                , (AppCompatImageView) _bindings[38]
                , (AppCompatTextView) _bindings[19]
                , (AppCompatTextView) _bindings[15]
                , (AppCompatImageView) _bindings[36]
                , (AppCompatTextView) _bindings[10]
                , (View) _bindings[32]
                , (AppCompatTextView) _bindings[1]
                , (AppCompatImageView) _bindings[21]
                , (AppCompatTextView) _bindings[22]
                , (AppCompatTextView) _bindings[31]
                , (AppCompatTextView) _bindings[29]
                , (AppCompatTextView) _bindings[30]
                , (AppCompatTextView) _bindings[11]
                , (AppCompatImageView) _bindings[28]
                , (AppCompatTextView) _bindings[33]
                , (AppCompatTextView) _bindings[14]
                , (AppCompatTextView) _bindings[34]
                , (ConstraintLayout) _bindings[0]
                , (AppCompatTextView) _bindings[2]
                , (AppCompatTextView) _bindings[3]
                , (AppCompatTextView) _bindings[4]
                , (AppCompatImageView) _bindings[23]
                , (AppCompatTextView) _bindings[24]
                , (AppCompatTextView) _bindings[9]
                , (AppCompatImageView) _bindings[7]
                , (View) _bindings[6]
                , (LinearLayout) _bindings[16]
                , (LinearLayout) _bindings[18]
                , (LinearLayout) _bindings[35]
                , (LinearLayout) _bindings[20]
                , (AppCompatTextView) _bindings[5]);

        // Marks every bit dirty; invalidateAll below replaces this with 0x2 before any binding
        // pass runs.
        mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free.
        this.leyoverIcon.setTag(null);
        this.bottomDateText.setTag(null);
        this.destinationText.setTag(null);
        this.durationText.setTag(null);
        this.iconText.setTag(null);
        this.leyoverText.setTag(null);
        this.price.setTag(null);
        this.priceLabelText.setTag(null);
        this.rateDiscountText.setTag(null);
        this.rate1PriceText.setTag(null);
        this.rate1Text.setTag(null);
        this.priceLabelIcon.setTag(null);
        this.rate2Text.setTag(null);
        this.secondaryTitleText.setTag(null);
        this.serviceText.setTag(null);
        this.sourceText.setTag(null);
        this.supportText.setTag(null);
        this.noteIcon.setTag(null);
        this.supportValueText.setTag(null);
        this.flightParent.setTag(null);
        this.typeText.setTag(null);
        this.summaryText.setTag(null);
        this.statusText.setTag(null);
        this.sourceIcon.setTag(null);
        this.labelText.setTag(null);
        this.noteText.setTag(null);
        this.supportImage.setTag(null);
        this.topDividerView.setTag(null);
        this.travelInfoLayout.setTag(null);
        this.travelInfoMiddleLayout.setTag(null);
        this.travelInfoTopLayout.setTag(null);
        this.titleText.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view
        // later.
        setRootTag(_root);
        // Created before invalidateAll so that the first pass has a listener to attach.
        this.mCallback2 = new ClickListenerImpl(this, 1);
        // Schedules the first binding pass as a full refresh.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters and executeBindings use, so a half-finished
        // update is never seen.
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
            // Uses assignment rather than OR: a pending 0x1 is absorbed, because 0x2 alone already
            // rebinds every model value.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered in setModel; other slots are never registered, so they
        // fall through to false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((FlightDetailBindingModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(FlightDetailBindingModel Model, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the model dirty; a single-property
        // notification returns false and leaves the views as they are.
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
        // Reads mModel at click time, so a tap after setModel reaches the current model; with no
        // model the tap does nothing. The source id and view are ignored.
        FlightDetailBindingModel Model = mModel;
        if (Model != null) {
            Model.showDelayDetails();
        }
    }

    @Override
    public void setModel(@Nullable FlightDetailBindingModel Model) {
        // Moves the slot 0 registration to the new model, or drops it for null, before storing it,
        // so notifications from the old model stop dirtying this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Sets only bit 0x1: the values are rebound, but the click listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BindingIds.value, the same id that setVariable accepts for the model.
        notifyPropertyChanged(BindingIds.value);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the value was not applied; a value of the
        // wrong type would throw ClassCastException at the cast.
        if (BindingIds.value == variableId) {
            setModel((FlightDetailBindingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so changes that arrive during this
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FlightDetailBindingModel Model = mModel;
        // Nonzero for a model change (0x1) or a full refresh (0x2). For example, dirtyFlags 0x1
        // gives 0x1 and rebinds the views but skips the listener, while 0x2 does both.
        long dirtyFlagsForModel = dirtyFlags & 0x3L;
        String ModelBottomDateText;
        String ModelSecondaryTitleText;
        boolean flightDataIsLast;
        Drawable supportImageDrawable;
        int travelInfoTopVisibility;
        String ModelDestinationText;
        String ModelNoteText;
        int travelInfoMiddleVisibility;
        String ModelSummaryText;
        String ModelSupportText;
        String ModelLeyoverText;
        String ModelRate2Text;
        String ModelLabelText;
        String ModelTitleText;
        String ModelSupportValueText;
        String ModelDurationText;
        Drawable ModelDurationIcon;
        int travelInfoVisibility;
        String ModelRate1PriceText;
        String ModelLeyoverIconUrl;
        boolean flightDataIsFirst;
        String ModelPriceText;
        boolean notFirst;
        String ModelServiceText;
        int statusTextRes;
        String ModelRateDiscountText;
        String ModelSourceText;
        String ModelPriceLabelText;
        int labelTextColor;
        int iconTextRes;
        String ModelRate1Text;
        int ModelRate2Color;
        if (dirtyFlagsForModel != 0) {
            boolean ModelTravelInfoVisible;
            ProposalInfoData ModelFlightData;
            boolean ModelTravelInfoMiddleVisible;
            Integer ModelStatusTextRes;
            Integer ModelIconTextRes;
            boolean ModelTravelInfoTopVisible;
            boolean ModelLabelHighlighted;
            // All values are read before any view is touched, so each getter runs once per pass.
            if (Model != null) {
                ModelBottomDateText = Model.getOutboundArrival();
                ModelSupportValueText = Model.getOutboundOrigin();
                ModelSourceText = Model.getOutboundStopInfo();
                ModelDurationText = Model.getOutboundPrice();
                ModelDestinationText = Model.getOutboundCity();
                ModelNoteText = Model.getCabinNote();
                ModelDurationIcon = Model.getStatusIcon();
                ModelTravelInfoVisible = Model.getHasBaggageInfo();
                ModelFlightData = Model.getData();
                ModelPriceLabelText = Model.getTravelerSummary();
                ModelServiceText = Model.getOutboundAirline();
                ModelTravelInfoMiddleVisible = Model.isReturnDirect();
                ModelStatusTextRes = Model.getOutboundStops();
                ModelRate1PriceText = Model.getReturnAirline();
                ModelSecondaryTitleText = Model.getOutboundBaggage();
                ModelSummaryText = Model.getOutboundTerminal();
                ModelLeyoverIconUrl = Model.getOutboundDuration();
                ModelSupportText = Model.getOutboundDestination();
                ModelLeyoverText = Model.getReturnFlightClass();
                ModelIconTextRes = Model.getOutboundArrivalMeridiem();
                ModelTravelInfoTopVisible = Model.isDelayed();
                ModelRate1Text = Model.getReturnOrigin();
                ModelLabelHighlighted = Model.hasOutboundDateChanged();
                ModelRateDiscountText = Model.getReturnDuration();
                ModelRate2Text = Model.getDelayText();
                ModelRate2Color = Model.getDelayColor();
                ModelPriceText = Model.getReturnDate();
                ModelLabelText = Model.getOutboundDateShort();
                ModelTitleText = Model.getOutboundDate();
            } else {
                // With no model, every value falls back to null, false or 0, so the views are
                // cleared instead of keeping the previous model's data.
                ModelTitleText = null;
                ModelBottomDateText = null;
                ModelSupportValueText = null;
                ModelSourceText = null;
                ModelDurationText = null;
                ModelDestinationText = null;
                ModelNoteText = null;
                ModelDurationIcon = null;
                ModelTravelInfoVisible = false;
                ModelFlightData = null;
                ModelPriceLabelText = null;
                ModelServiceText = null;
                ModelTravelInfoMiddleVisible = false;
                ModelStatusTextRes = null;
                ModelRate1PriceText = null;
                ModelSecondaryTitleText = null;
                ModelSummaryText = null;
                ModelLeyoverIconUrl = null;
                ModelSupportText = null;
                ModelLeyoverText = null;
                ModelIconTextRes = null;
                ModelTravelInfoTopVisible = false;
                ModelRate1Text = null;
                ModelLabelHighlighted = false;
                ModelRateDiscountText = null;
                ModelRate2Text = null;
                ModelRate2Color = 0;
                ModelPriceText = null;
                ModelLabelText = null;
            }
            // record which branch of each conditional expression is taken
            if (dirtyFlagsForModel != 0) {
                dirtyFlags |= ModelTravelInfoVisible
                        ? 0x80L
                        : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ModelTravelInfoMiddleVisible
                        ? 0x200L
                        : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ModelTravelInfoTopVisible
                        ? 0x800L
                        : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ModelLabelHighlighted
                        ? 0x20L
                        : 0x10L;
            }

            // Starts hidden and becomes VISIBLE only when isDelayed is true.
            travelInfoTopVisibility = View.GONE;
            travelInfoVisibility = ModelTravelInfoVisible ? View.VISIBLE : View.GONE;
            travelInfoMiddleVisibility = ModelTravelInfoMiddleVisible ? View.VISIBLE : View.GONE;
            // safeUnbox turns a null resource id into 0.
            statusTextRes = safeUnbox(ModelStatusTextRes);
            iconTextRes = safeUnbox(ModelIconTextRes);
            if (ModelTravelInfoTopVisible) {
                travelInfoTopVisibility = View.VISIBLE;
            }
            // The color comes from one of two resources, chosen by hasOutboundDateChanged, and is
            // resolved against labelText's context.
            labelTextColor = getColorFromResource(this.labelText,
                    ModelLabelHighlighted ? StringIds.stringUpper01 : StringIds.stringLower23);

            // Missing flight data is treated as neither first nor last.
            if (ModelFlightData != null) {
                flightDataIsLast = ModelFlightData.isLast();
                flightDataIsFirst = ModelFlightData.isFirst();
            } else {
                flightDataIsLast = false;
                flightDataIsFirst = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= flightDataIsFirst
                        ? 0x8L
                        : 0x4L;
            }

            // The drawable follows the same first-segment flag that drives notFirst and the
            // visibility of rate1Text.
            supportImageDrawable = AppCompatResources.getDrawable(this.supportImage.getContext()
                    , flightDataIsFirst
                            ? DrawableIds.drawableLower27
                            : DrawableIds.drawableLower33);
            notFirst = !flightDataIsFirst;
        } else {
            ModelPriceText = null;
            ModelDestinationText = null;
            ModelRateDiscountText = null;
            ModelBottomDateText = null;
            ModelLeyoverIconUrl = null;
            iconTextRes = 0;
            flightDataIsLast = false;
            ModelLeyoverText = null;
            ModelPriceLabelText = null;
            ModelDurationIcon = null;
            ModelDurationText = null;
            ModelTitleText = null;
            travelInfoVisibility = 0;
            notFirst = false;
            supportImageDrawable = null;
            labelTextColor = 0;
            statusTextRes = 0;
            ModelSupportValueText = null;
            ModelSourceText = null;
            ModelServiceText = null;
            ModelSecondaryTitleText = null;
            ModelRate2Color = 0;
            flightDataIsFirst = false;
            ModelRate1Text = null;
            ModelRate1PriceText = null;
            travelInfoMiddleVisibility = 0;
            travelInfoTopVisibility = 0;
            ModelNoteText = null;
            ModelSummaryText = null;
            ModelSupportText = null;
            ModelRate2Text = null;
            ModelLabelText = null;
        }
        // Every model-driven view is updated together whenever a model change or a full refresh is
        // pending.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImageWithCallback(this.leyoverIcon, ModelLeyoverIconUrl, null);
            TextViewBindingAdapter.setText(this.bottomDateText, ModelBottomDateText);
            TextViewBindingAdapter.setText(this.destinationText, ModelDestinationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.durationText, ModelDurationIcon);
            TextViewBindingAdapter.setText(this.durationText, ModelDurationText);
            this.iconText.setText(iconTextRes);
            TextViewBindingAdapter.setText(this.leyoverText, ModelLeyoverText);
            // leyoverText, price, secondaryTitleText, serviceText, sourceText and noteIcon all
            // take their visibility from the last-segment flag.
            ViewBindingsKt.setVisible(this.leyoverText, flightDataIsLast);
            TextViewBindingAdapter.setText(this.price, ModelPriceText);
            ViewBindingsKt.setVisible(this.price, flightDataIsLast);
            TextViewBindingAdapter.setText(this.priceLabelText, ModelPriceLabelText);
            TextViewBindingAdapter.setText(this.rateDiscountText, ModelRateDiscountText);
            TextViewBindingAdapter.setText(this.rate1PriceText, ModelRate1PriceText);
            TextViewBindingAdapter.setText(this.rate1Text, ModelRate1Text);
            ViewBindingsKt.setVisible(this.rate1Text, flightDataIsFirst);
            TextViewBindingAdapter.setText(this.rate2Text, ModelRate2Text);
            this.rate2Text.setTextColor(ModelRate2Color);
            TextViewBindingAdapter.setText(this.secondaryTitleText, ModelSecondaryTitleText);
            ViewBindingsKt.setVisible(this.secondaryTitleText, flightDataIsLast);
            TextViewBindingAdapter.setText(this.serviceText, ModelServiceText);
            ViewBindingsKt.setVisible(this.serviceText, flightDataIsLast);
            TextViewBindingAdapter.setText(this.sourceText, ModelSourceText);
            ViewBindingsKt.setVisible(this.sourceText, flightDataIsLast);
            TextViewBindingAdapter.setText(this.supportText, ModelSupportText);
            ViewBindingsKt.setVisible(this.noteIcon, flightDataIsLast);
            TextViewBindingAdapter.setText(this.supportValueText, ModelSupportValueText);
            // typeText receives the same value as rate1Text.
            TextViewBindingAdapter.setText(this.typeText, ModelRate1Text);
            TextViewBindingAdapter.setText(this.summaryText, ModelSummaryText);
            this.statusText.setText(statusTextRes);
            TextViewBindingAdapter.setText(this.labelText, ModelLabelText);
            this.labelText.setTextColor(labelTextColor);
            TextViewBindingAdapter.setText(this.noteText, ModelNoteText);
            ImageViewBindingAdapter.setImageDrawable(this.supportImage, supportImageDrawable);
            // The top divider follows the negated first flag; for example, isFirst true gives
            // notFirst false.
            ViewBindingsKt.setVisible(this.topDividerView, notFirst);
            this.travelInfoLayout.setVisibility(travelInfoVisibility);
            this.travelInfoMiddleLayout.setVisibility(travelInfoMiddleVisibility);
            this.travelInfoTopLayout.setVisibility(travelInfoTopVisibility);
            TextViewBindingAdapter.setText(this.titleText, ModelTitleText);
            // ImageView.setImageTintList exists from API 21, so on older devices both icons keep
            // their untinted look; on newer ones both use the delay color.
            if (getBuildSdkInt() >= 21) {
                this.priceLabelIcon.setImageTintList(Converters.convertColorToColorStateList(ModelRate2Color));
                this.sourceIcon.setImageTintList(Converters.convertColorToColorStateList(ModelRate2Color));
            }
        }
        // The listener is attached only on a full refresh; setModel alone leaves the existing one
        // in place.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingsKt.setClickListener(this.travelInfoTopLayout, mCallback2);
        }
    }
}
