/*
 * Keeps a room confirmation card in step with a RoomConfirmationViewModel through Android data
 * binding. Each LiveData the view model exposes is observed in its own slot, numbered 0 to 10,
 * with the view model itself in slot 7. A change in slot n sets bit 1<<n in dirtyFlags through
 * onFieldChange. executeBindings then takes and clears those bits, re-reads only the sources whose
 * bits are set (or the view-model bit 0x80, or the full-rebind bit 0x800), and writes the values
 * into the inherited and local views. A click on brandText reaches onClick through clickCallback,
 * and onClick asks the view model to check the login.
 */
package binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.priceview.PriceView;

import callback.ClickHandler;

import com.google.android.material.card.MaterialCardView;

import app.common.strings.DrawableIds;
import app.common.strings.ResourceIdsPrimary;

import feature.BindingVariables;
import feature.ViewIds;

import java.util.List;

import app.common.observable.DebouncedClickListener;

import roomselection.RoomConfirmationViewModel;

/**
 * Fields such as nameText, iconFirst, infoRow and priceView are inherited from
 * ProductDetailBinding. This subclass fills them from the mapped view array and keeps the
 * dirty-bit bookkeeping.
 */
public class PriceCardBinding extends ProductDetailBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by ID rather than by binding tag, each mapped to its slot in the 19-entry array
     * that mapBindings returns. The constructor reads the tagged views from slots 0 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.extraIcon, 14);
        sViewsWithIds.put(ViewIds.dividerView, 15);
        sViewsWithIds.put(ViewIds.labelText, 16);
        sViewsWithIds.put(ViewIds.captionText, 17);
        sViewsWithIds.put(ViewIds.separatorView, 18);
    }
    // views
    private final MaterialCardView cardView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;
    // listeners
    private final DebouncedClickListener clickCallback;

    /**
     * Bits 0x1 through 0x400 stand for observable slots 0 to 10, and 0x800 asks for a full rebind.
     * A nonzero value means a rebind is pending. The -1 start value is replaced by 0x800 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PriceCardBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated view tree once and returns the 19 view slots, which the
        // private constructor then hands out by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }
    private PriceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching IDs 0 to 10 used by onFieldChange and the
        // registration calls in setViewModel and executeBindings.
        super(bindingComponent, root, 11
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (View) bindings[15]
            , (View) bindings[8]
            , (View) bindings[18]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[14]
            , (LinearLayoutCompat) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (PriceView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[9]
            );
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.topDivider.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[6];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[7];
        this.subtitleView.setTag(null);
        this.infoRow.setTag(null);
        this.oldPriceText.setTag(null);
        this.discountText.setTag(null);
        this.priceView.setTag(null);
        this.quantityText.setTag(null);
        this.footerText.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view
        // later.
        setRootTag(root);
        // listeners
        clickCallback = new ClickHandler(this, 1);
        // Sets 0x800 and requests a rebind, so the first pass reads every source. That pass also
        // wires the click listener, which only bit 0x800 triggers.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that the setters use, so a bit set on another thread is
     * seen here.
     */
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
            // Assigns instead of OR-ing, because 0x800 is part of every mask in executeBindings,
            // so any other pending bit would add nothing.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change in an observable slot to its handler, and slot n ends up setting bit
        // 1<<n. For example, a change in the LiveData registered at slot 3 (the room name) sets
        // 0x8. In executeBindings only the 0x888 mask then matches, so only nameText is rewritten.
        // An unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangePriceData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeTitleData((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeSubtitleData((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeFinalPriceData((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeDiscountData((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeLoadingData((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModel((RoomConfirmationViewModel) object, fieldId);
            case 8 :
                return onChangeIconData((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeCurrencyData((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeBadgeData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityData(androidx.lifecycle.LiveData VisibilityData, int fieldId) {
        // Only a whole-object change (_all) marks the slot dirty. Any other fieldId is ignored and
        // returns false, so no rebind is requested.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceData(androidx.lifecycle.LiveData PriceData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.LiveData TitleData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleData(androidx.lifecycle.LiveData SubtitleData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFinalPriceData(androidx.lifecycle.LiveData FinalPriceData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountData(androidx.lifecycle.LiveData DiscountData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingData(androidx.lifecycle.LiveData LoadingData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the view model itself. Its bit 0x80 is part of every source mask in
     * executeBindings, so a change here re-reads all sources.
     */
    private boolean onChangeViewModel(RoomConfirmationViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconData(androidx.lifecycle.LiveData IconData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrencyData(androidx.lifecycle.LiveData CurrencyData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeData(androidx.lifecycle.LiveData BadgeData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads viewModel once into a local, so a concurrent setViewModel cannot null it between the
     * check and the call. With no view model, the click is ignored. sourceId is not checked, so
     * every click source wired to clickCallback behaves the same.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RoomConfirmationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.checkLoggedIn();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        // Only the viewModel variable is accepted. For any other id nothing is stored, and false
        // tells the caller that the variable does not belong to this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((RoomConfirmationViewModel) variable);
            variableSet= true;
        }
        return variableSet;
    }

    public void setViewModel(RoomConfirmationViewModel ViewModel) {
        // Registers the new view model in slot 7 before storing it; that slot's registration is
        // replaced, so change notifications now reach onChangeViewModel.
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 matches every source mask, so the next pass re-reads and re-registers every
            // LiveData from the new view model. With null, the views get defaults: null text,
            // hidden divider and footer, image resource 0, the non-refundable icon and text, and
            // horizontal orientation.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside one lock. A change that arrives during this pass then
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        java.lang.String String9 = null;
        boolean BooleanGuestSummaryHasNote88 = false;
        int Int8CastiValueOfIif_tTheIntegerValueOfOtherwise9 = 0;
        List AmenitiesDataGetValue11 = null;
        boolean BooleanTrueCastiValueOfIif_tTheBooleanValueOfOtherwiseFalse1 = false;
        int infoRowOrientation = 0;
        Drawable Drawable9CastiLink20Iif_tThemeemptyDrawableififDrawable10eIc10DrawableNull = null;
        java.lang.String roomName0 = null;
        java.lang.String note0 = null;
        java.lang.String checkInCheckOutText0 = null;
        java.lang.String stayDates0 = null;
        java.lang.String guestSummary0 = null;
        java.lang.String roomTitle0 = null;

        // viewModel
        RoomConfirmationViewModel viewModel = this.viewModel;
        // viewModel.getAmenities()
        androidx.lifecycle.LiveData ListStringAmenitiesData5 = null;
        // viewModel.getRefundable()
        androidx.lifecycle.LiveData RefundableData2 = null;
        // viewModel.getRefundable() value
        java.lang.Boolean refundableData1 = null;
        // viewModel.getRoomIcon()
        androidx.lifecycle.LiveData IntRoomIcon4 = null;
        // viewModel.getRoomIcon() value
        java.lang.Integer roomIcon0 = null;
        // viewModel.getRoomName()
        androidx.lifecycle.LiveData StringRoomName7 = null;
        // viewModel.getNote()
        androidx.lifecycle.LiveData StringNote7 = null;
        // viewModel.getCheckInCheckOutText()
        androidx.lifecycle.LiveData StringCheckInCheckOutText2 = null;
        // viewModel.getStayDates()
        androidx.lifecycle.LiveData StringStayDates2 = null;
        // viewModel.getGuestSummary()
        androidx.lifecycle.LiveData StringGuestSummary8 = null;
        // viewModel.getHasNote()
        androidx.lifecycle.LiveData BooleanHasNote2 = null;
        // viewModel.getHasNote() value
        java.lang.Boolean hasNote0 = null;
        // viewModel.getRoomTitle()
        androidx.lifecycle.LiveData StringRoomTitle5 = null;

        // 0xfff covers bits 0x1 to 0x800. When none is set, no source is read, and every view
        // update below is skipped as well, since each of its masks lies inside 0xfff.
        if ((dirtyFlags & 0xfffL) != 0) {



                // Each block handles one source. Its mask is that source's own bit plus 0x80 (new
                // view model) and 0x800 (full rebind). Here 0x881 reacts to slot 0, the amenities
                // list that feeds priceView.
                if ((dirtyFlags & 0x881L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getAmenities()
                            ListStringAmenitiesData5 = viewModel.getAmenities();
                        }
                    // Registering again on every run keeps slot 0 observing whichever LiveData the
                    // current view model returns. With no view model, null is passed.
                    updateLiveDataRegistration(0, ListStringAmenitiesData5);


                        if (ListStringAmenitiesData5 != null) {
                            // read viewModel.getAmenities() value
                            AmenitiesDataGetValue11 = (List) ListStringAmenitiesData5.getValue();
                        }
                }
                if ((dirtyFlags & 0x882L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getRefundable()
                            RefundableData2 = viewModel.isRefundable();
                        }
                    updateLiveDataRegistration(1, RefundableData2);


                        if (RefundableData2 != null) {
                            // read viewModel.getRefundable() value
                            refundableData1 = (java.lang.Boolean) RefundableData2.getValue();
                        }


                    // safeUnbox turns a missing value into false, so an unset or null refundable
                    // flag gives the non-refundable icon and text. The icon and the text both come
                    // from this one flag, so they always agree.
                    BooleanTrueCastiValueOfIif_tTheBooleanValueOfOtherwiseFalse1 = ViewDataBinding.safeUnbox(refundableData1);
                        if((dirtyFlags & 0x882L) != 0) {
                            if(BooleanTrueCastiValueOfIif_tTheBooleanValueOfOtherwiseFalse1) {
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // The drawable is loaded with iconSecond's context and the text with
                        // oldPriceText's resources. Both are applied under the same 0x882 mask
                        // further down.
                        Drawable9CastiLink20Iif_tThemeemptyDrawableififDrawable10eIc10DrawableNull = BooleanTrueCastiValueOfIif_tTheBooleanValueOfOtherwiseFalse1?(androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSecond.getContext(), DrawableIds.iconRefundable)):(androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSecond.getContext(), DrawableIds.iconNonRefundable));


                        String9 = ((BooleanTrueCastiValueOfIif_tTheBooleanValueOfOtherwiseFalse1) ? (oldPriceText.getResources().getString(ResourceIdsPrimary.refundableText)) : (oldPriceText.getResources().getString(ResourceIdsPrimary.nonRefundableText)));
                }
                if ((dirtyFlags & 0x884L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getRoomIcon()
                            IntRoomIcon4 = viewModel.getRoomIcon();
                        }
                    updateLiveDataRegistration(2, IntRoomIcon4);


                        if (IntRoomIcon4 != null) {
                            // read viewModel.getRoomIcon() value
                            roomIcon0 = (java.lang.Integer) IntRoomIcon4.getValue();
                        }


                    // A null icon value unboxes to 0, and that 0 is passed straight to
                    // iconFirst.setImageResource.
                    Int8CastiValueOfIif_tTheIntegerValueOfOtherwise9 = ViewDataBinding.safeUnbox(roomIcon0);
                }
                if ((dirtyFlags & 0x888L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getRoomName()
                            StringRoomName7 = viewModel.getRoomName();
                        }
                    updateLiveDataRegistration(3, StringRoomName7);


                        if (StringRoomName7 != null) {
                            // read viewModel.getRoomName() value
                            roomName0 = (java.lang.String) StringRoomName7.getValue();
                        }
                }
                if ((dirtyFlags & 0x880L) != 0) {


                        // isIqdCurrency is a plain call, not a LiveData, so a change to it is
                        // picked up only when bit 0x80 or 0x800 is set. True gives 1 (vertical)
                        // and false gives HORIZONTAL (0). With no view model, the orientation
                        // stays 0.
                        if (viewModel != null) {
                            // read viewModel.isIqdCurrency()
                            infoRowOrientation = viewModel.isIqdCurrency() ? 1 : LinearLayoutCompat.HORIZONTAL;
                        }
                        if((dirtyFlags & 0x880L) != 0) {
                            if(infoRowOrientation != 0) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x890L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getNote()
                            StringNote7 = viewModel.getNote();
                        }
                    updateLiveDataRegistration(4, StringNote7);


                        if (StringNote7 != null) {
                            // read viewModel.getNote() value
                            note0 = (java.lang.String) StringNote7.getValue();
                        }
                }
                if ((dirtyFlags & 0x8a0L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getCheckInCheckOutText()
                            StringCheckInCheckOutText2 = viewModel.getCheckInCheckOutText();
                        }
                    updateLiveDataRegistration(5, StringCheckInCheckOutText2);


                        if (StringCheckInCheckOutText2 != null) {
                            // read viewModel.getCheckInCheckOutText() value
                            checkInCheckOutText0 = (java.lang.String) StringCheckInCheckOutText2.getValue();
                        }
                }
                if ((dirtyFlags & 0x8c0L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getStayDates()
                            StringStayDates2 = viewModel.getStayDates();
                        }
                    updateLiveDataRegistration(6, StringStayDates2);


                        if (StringStayDates2 != null) {
                            // read viewModel.getStayDates() value
                            stayDates0 = (java.lang.String) StringStayDates2.getValue();
                        }
                }
                // The guest summary lives in slot 8 (bit 0x100), hence the mask 0x980. Its value
                // ends up in titleView.
                if ((dirtyFlags & 0x980L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getGuestSummary()
                            StringGuestSummary8 = viewModel.getGuestSummary();
                        }
                    updateLiveDataRegistration(8, StringGuestSummary8);


                        if (StringGuestSummary8 != null) {
                            // read viewModel.getGuestSummary() value
                            guestSummary0 = (java.lang.String) StringGuestSummary8.getValue();
                        }
                }
                // The has-note flag lives in slot 9 (bit 0x200). When it is missing it unboxes to
                // false, which hides both topDivider and footerText.
                if ((dirtyFlags & 0xa80L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getHasNote()
                            BooleanHasNote2 = viewModel.getHasNote();
                        }
                    updateLiveDataRegistration(9, BooleanHasNote2);


                        if (BooleanHasNote2 != null) {
                            // read viewModel.getHasNote() value
                            hasNote0 = (java.lang.Boolean) BooleanHasNote2.getValue();
                        }


                    BooleanGuestSummaryHasNote88 = ViewDataBinding.safeUnbox(hasNote0);
                }
                // The room title lives in slot 10 (bit 0x400), hence the mask 0xc80. Its value is
                // shown in discountText.
                if ((dirtyFlags & 0xc80L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getRoomTitle()
                            StringRoomTitle5 = viewModel.getRoomTitle();
                        }
                    updateLiveDataRegistration(10, StringRoomTitle5);


                        if (StringRoomTitle5 != null) {
                            // read viewModel.getRoomTitle() value
                            roomTitle0 = (java.lang.String) StringRoomTitle5.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x888L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, roomName0);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Wired only on a full rebind; setting a new view model does not rewire it. onClick
            // reads this.viewModel at click time, so the listener still reaches the current view
            // model.
            ViewBindingsKt.setClickListener(this.brandText, clickCallback);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            ViewBindingsKt.setVisible(this.topDivider, BooleanGuestSummaryHasNote88);
            // footerText is shown or hidden by the has-note flag but gets its text from the note
            // under mask 0x890. Its visibility and its text therefore update independently.
            ViewBindingsKt.setVisible(this.footerText, BooleanGuestSummaryHasNote88);
        }
        if ((dirtyFlags & 0x884L) != 0) {

            this.iconFirst.setImageResource(Int8CastiValueOfIif_tTheIntegerValueOfOtherwise9);
        }
        if ((dirtyFlags & 0x882L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSecond, Drawable9CastiLink20Iif_tThemeemptyDrawableififDrawable10eIc10DrawableNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPriceText, String9);
        }
        if ((dirtyFlags & 0x980L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, guestSummary0);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, checkInCheckOutText0);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            // Applied only under 0x880, so the orientation changes only with a new view model or a
            // full rebind.
            this.infoRow.setOrientation(infoRowOrientation);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, roomTitle0);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // The amenities list goes to priceView.setPrices as it is, which includes null when
            // there is no view model or no value yet.
            this.priceView.setPrices(AmenitiesDataGetValue11);
        }
        if ((dirtyFlags & 0x8c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, stayDates0);
        }
        if ((dirtyFlags & 0x890L) != 0) {

            // The note text lives in slot 4 (bit 0x10). A change in that slot rewrites only
            // footerText, without touching its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, note0);
        }
    }
}
