/*
 * Binds a proposal and a FlightSearchResultViewModel into a flight result item: title, subtitle, a
 * price view, two unnamed text views and a container of flight groups. Setters store values and
 * set dirty bits, 0x1 for priceInfo and 0x2 for proposal, while invalidateAll sets 0x8. A
 * requested rebind then runs executeBindings, which snapshots the bits, reads the view-model,
 * derives visibility flags and updates only the views whose inputs changed. priceInfo is also
 * observed, so a change event with the all-properties id re-dirties bit 0x1.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;
import analytics.flight.R;

import app.passenger.viewmodel.FlightSearchResultViewModel;
import app.nordavio.common.domain.model.ZallaNixDomainModel;
import app.nordavio.common.presentation.widget.priceview.PriceView;

import app.tooltip.AirlineColors;
import app.flight.binding.FlightBindingsKt;
import app.common.visibility.ViewBindingsKt;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ZallaNixBindingImpl extends ZallaNixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only card, details and frame are looked up by id, at slots 7 to 9; slots 1 to 6 hold
        // views mapped without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 7);
        sViewsWithIds.put(R.id.details, 8);
        sViewsWithIds.put(R.id.frame, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView6;

    public ZallaNixBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of ten slots: the root at 0, bound views at 1 to 6, and id-only views at 7 to
        // 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ZallaNixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setPriceInfo registers
        // as field 0.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (PriceView) bindings[3]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (MaterialCardView) bindings[7]
            );
        // Bound views have their tags cleared; the tags of card, details and frame are left alone.
        this.title.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.subtitle.setTag(null);
        this.price.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x8. Because 0x8 lies in every view-update mask in
            // executeBindings (0xb, 0x9, 0xa), the next pass refreshes every bound view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids to the typed setters; an unknown id returns false, and a value of
        // the wrong type fails its cast.
        if (BR.proposal == variableId) {
            setProposal((ZallaNixDomainModel) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.priceInfo == variableId) {
            setPriceInfo((FlightSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateFlag((FlightSearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateFlag(FlightSearchResultViewModel priceInfo, int fieldId) {
        // Only the all-properties id dirties priceInfo; notifications for any single property
        // return false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProposal(@Nullable ZallaNixDomainModel Proposal) {
        this.mProposal = Proposal;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.proposal);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        // Stores the value only, with no dirty bit or rebind request.
        this.mCount = Count;
    }
    @Override
    public void setPriceInfo(@Nullable FlightSearchResultViewModel PriceInfo) {
        // Moves the observer from any previous view-model to this one, so that later notifications
        // from it reach onFieldChange as field 0.
        updateRegistration(0, PriceInfo);
        this.mPriceInfo = PriceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setter that runs during this pass
            // marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, which keeps the whole pass on one pair of values.
        ZallaNixDomainModel proposal = mProposal;
        FlightSearchResultViewModel priceInfo = mPriceInfo;
        List viewPricesMethodVMPriceInfoProposal = null;
        boolean proposalIsDirectFlight = false;
        AirlineColors.ColorResolver viewStatusColorMethodVMPriceInfoProposal = null;
        boolean priceViewIsVisibleMethodVMPriceInfoProposal = false;
        boolean viewTicketsVisibleMethodCountProposal = false;
        String buyTicketsTitleMethodVMPriceInfoProposal = null;
        boolean buyTicketsVisibleMethodVMPriceInfoProposal = false;
        boolean buyTicketsTitleVisible = false;
        boolean proposalIsFullCapacity1 = false;
        boolean proposalIsFullCapacity = false;
        boolean flightDetailTextVisible = false;
        CharSequence viewTicketsTitleMethodVMPriceInfo = null;
        CharSequence proposalProposalPickerFlightDetailTextMethodVMPriceInfoProposal = null;
        List proposalItineraries = null;

        // 0xb covers priceInfo (0x1), proposal (0x2) and invalidateAll (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null proposal, full capacity stays false and itineraries stay null;
                // otherwise itineraries hold the leaving group, followed by the returning group
                // when it is not null.
                if (proposal != null) {
                    // read proposal.isFullCapacity()
                    proposalIsFullCapacity = proposal.isFullCapacity();
                    // read the leaving and, when there is one, the returning flight group
                    proposalItineraries = proposal.getReturningFlightGroup() != null
                            ? java.util.Arrays.asList(proposal.getLeavingFlightGroup(), proposal.getReturningFlightGroup())
                            : java.util.Collections.singletonList(proposal.getLeavingFlightGroup());
                }
                // With a null priceInfo, every value read here keeps its default: null prices,
                // description and seats text, not selectable and not direct. The proposal is
                // passed as is, even when null.
                if (priceInfo != null) {
                    // read priceInfo.getProposalDetails(proposal)
                    viewPricesMethodVMPriceInfoProposal = priceInfo.getProposalDetails(proposal);
                    // read priceInfo.isDirect(proposal)
                    proposalIsDirectFlight = priceInfo.isDirect(proposal);
                    // read priceInfo.airportsColorReader
                    viewStatusColorMethodVMPriceInfoProposal = priceInfo.getSearchSummary();
                    // read priceInfo.getProposalDescription(proposal)
                    buyTicketsTitleMethodVMPriceInfoProposal = priceInfo.getProposalDescription(proposal);
                    // read priceInfo.isSelectable(proposal)
                    buyTicketsVisibleMethodVMPriceInfoProposal = priceInfo.isSelectable(proposal);
                    // read priceInfo.getSeatsText(proposal)
                    proposalProposalPickerFlightDetailTextMethodVMPriceInfoProposal = priceInfo.getSeatsText(proposal);
                }
            // Matches the enclosing test, so it always holds here; selectability becomes derived
            // bit 0x200 when true and 0x100 when false.
            if ((dirtyFlags & 0xbL) != 0) {
                if(buyTicketsVisibleMethodVMPriceInfoProposal) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read !proposalIsDirectFlight
                priceViewIsVisibleMethodVMPriceInfoProposal = !proposalIsDirectFlight;
            // Not-direct adds 0x80 and 0x20 (0xa0); direct adds 0x40 and 0x10 (0x50).
            if ((dirtyFlags & 0xbL) != 0) {
                if(priceViewIsVisibleMethodVMPriceInfoProposal) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


            // 0x9 is priceInfo or invalidateAll, so a proposal-only change neither rereads the
            // passengers text nor resets the title text.
            if ((dirtyFlags & 0x9L) != 0) {



                    if (priceInfo != null) {
                        // read priceInfo.getPassengersText()
                        viewTicketsTitleMethodVMPriceInfo = priceInfo.getPassengersText();
                    }
            }
        }
        // 0x260 is 0x200, 0x40 and 0x20. Since one of 0x20 or 0x40 was just added, this runs in
        // every pass where 0xb matched.
        if ((dirtyFlags & 0x260L) != 0) {

                // read !proposalIsFullCapacity
                proposalIsFullCapacity1 = !proposalIsFullCapacity;
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // Example: not direct, not full and selectable shows the title, the price, the
                // slot-4 text and the subtitle; a direct flight hides the title and the price
                // whatever the capacity.
                viewTicketsVisibleMethodCountProposal = priceViewIsVisibleMethodVMPriceInfoProposal ? proposalIsFullCapacity1 : false;

                // The slot-4 text is shown for any non-direct flight and, for a direct one, only
                // when it is not at full capacity.
                buyTicketsTitleVisible = priceViewIsVisibleMethodVMPriceInfoProposal ? true : proposalIsFullCapacity1;

                // The subtitle needs both a selectable proposal and free capacity.
                flightDetailTextVisible = buyTicketsVisibleMethodVMPriceInfoProposal ? proposalIsFullCapacity1 : false;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Title text comes from getPassengersText, or is null when priceInfo is null.
            TextViewBindingAdapter.setText(this.title, viewTicketsTitleMethodVMPriceInfo);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindingsKt.setVisible(this.title, viewTicketsVisibleMethodCountProposal);
            TextViewBindingAdapter.setText(this.mboundView4, buyTicketsTitleMethodVMPriceInfoProposal);
            ViewBindingsKt.setVisible(this.mboundView4, buyTicketsTitleVisible);
            TextViewBindingAdapter.setText(this.subtitle, proposalProposalPickerFlightDetailTextMethodVMPriceInfoProposal);
            ViewBindingsKt.setVisible(this.subtitle, flightDetailTextVisible);
            this.price.setPrices(viewPricesMethodVMPriceInfoProposal);
            ViewBindingsKt.setVisible(this.price, viewTicketsVisibleMethodCountProposal);
            // bindFlights gets the container, the itinerary list, the resolver from
            // getSearchSummary and the full-capacity flag.
            FlightBindingsKt.bindFlights(this.container, proposalItineraries, viewStatusColorMethodVMPriceInfoProposal, proposalIsFullCapacity);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa is proposal or invalidateAll; the slot-6 text is shown exactly when the proposal
            // is at full capacity.
            ViewBindingsKt.setVisible(this.mboundView6, proposalIsFullCapacity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
