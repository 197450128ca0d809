/*
 * Fills the product card with a hotel reservation summary: meal plan, hotel name and image,
 * property type, dates, star rating, room, traveler count, cancellation policy and refundability.
 * setViewModel stores the model and marks bit 0, and invalidateAll marks bit 1. Any pass with
 * either bit reads every getter once and writes every bound view. The refundability flag picks
 * both the end icon and the status string. Nothing is observed, so a change inside the model shows
 * only after setViewModel or invalidateAll is called again.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.android.BR;
import res.ViewIds;
import app.common.strings.DrawableIds;
import app.common.strings.ResourceIdsPrimary;
import app.hotel.summary.HotelReservationSummaryUiModel;
import app.common.visibility.ViewBindingsKt;

public class ProductCardDetailBinding extends ProductCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Eight views found by id fill slots 14 to 21; slots 0 to 13 are tagged views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.contentLayout,14);
        viewsWithIds.put(ViewIds.cardView,15);
        viewsWithIds.put(ViewIds.badgeIcon,16);
        viewsWithIds.put(ViewIds.bottomDivider,17);
        viewsWithIds.put(ViewIds.actionContainer,18);
        viewsWithIds.put(ViewIds.topDivider,19);
        viewsWithIds.put(ViewIds.infoContainer,20);
        viewsWithIds.put(ViewIds.detailsContainer,21);
    }

    /**
     * Bit 0 is a new model and bit 1 a full rebind.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final AppCompatTextView headerView;
    @NonNull
    private final AppCompatTextView footerView;
    @NonNull
    private final AppCompatTextView descriptionView;

    public ProductCardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one past the highest index used, 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts,
                viewsWithIds));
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
            // 0x3 is the only mask executeBindings checks, and it includes this bit.
            dirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0 and setViewModel registers nothing, so no field change ever
        // arrives.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnVal = true;
        if (BR.viewModel == variableId) {

            setViewModel((HotelReservationSummaryUiModel) variable);
        }  else {
            returnVal = false;
        }
        return returnVal;
    }

    @Override
    public void setViewModel(@Nullable HotelReservationSummaryUiModel viewModel) {
        // No registration is made, so later changes inside the model are not seen until this runs
        // again.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1 << 0;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HotelReservationSummaryUiModel viewModel = this.viewModel;
        java.lang.String viewModelPassengersCount = null;
        boolean viewModelIsNonRefundable = false;
        java.lang.String viewModelHotelName = null;
        Integer viewModelMealIcon = null;
        java.lang.String viewModelMealName = null;
        java.lang.String viewModelCancellationPolicy = null;
        java.lang.String viewModelPropertyLabel = null;
        java.lang.String viewModelStarRating = null;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelDateRange = null;
        java.lang.String viewModelRoomTitle = null;
        boolean viewModelHasCancellationPolicy = false;
        java.lang.String statusText = null;
        Drawable endIconDrawable = null;

        long dirtyFlagsForviewModel = dirtyFlags & 0x3L;

        if (dirtyFlagsForviewModel != 0) {
            // With a null model every value stays null or false: texts are cleared, the highlight
            // and description are hidden, and the refundable icon and string are chosen.
            if(viewModel!= null) {
                viewModelPropertyLabel = viewModel.getPropertyType();
                viewModelCancellationPolicy = viewModel.getCancellationPolicy();
                viewModelPassengersCount = viewModel.getPassengersCountText();
                viewModelStarRating = viewModel.getHotelStar();
                viewModelHotelName = viewModel.getHotelTitle();
                viewModelIsNonRefundable = viewModel.getNonRefundable();
                viewModelHasCancellationPolicy = viewModel.getHasCancellationPolicy();
                viewModelMealIcon = viewModel.getMealPlanImageResource();
                viewModelMealName = viewModel.getMealPlanTitle();
                viewModelAvatarUrl = viewModel.getHotelImageUrl();
                viewModelDateRange = viewModel.getCheckInOutDates();
                viewModelRoomTitle = viewModel.getRoomTitle();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsNonRefundable) {
                        dirtyFlags |= 1 << 3;
                        dirtyFlags |= 1 << 5;
                }
                else {
                        dirtyFlags |= 1 << 2;
                        dirtyFlags |= 1 << 4;
                }
            }

            // Example: getNonRefundable() true selects iconNonRefundable and the nonRefundable
            // string; false selects iconRefundable and refundable.
            endIconDrawable = viewModelIsNonRefundable ? AppCompatResources.getDrawable(this.endIconView.getContext(), DrawableIds.iconNonRefundable) : AppCompatResources.getDrawable(this.endIconView.getContext(), DrawableIds.iconRefundable);

            statusText = this.statusView.getResources().getString(viewModelIsNonRefundable ? ResourceIdsPrimary.nonRefundable : ResourceIdsPrimary.refundable);

        }
        // Every view is written on each pass, so any change costs all fourteen writes.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, viewModelMealName);
                TextViewBindingAdapter.setText(this.subtitleView, viewModelHotelName);
                ViewBindingsKt.loadResourceImage(this.startIconView, viewModelMealIcon);
                ImageViewBindingAdapter.setImageDrawable(this.endIconView, endIconDrawable);
                ViewBindingsKt.loadImageUrl(this.imageView, viewModelAvatarUrl);
                // highlightView and descriptionView share hasCancellationPolicy, so they are shown
                // or hidden together.
                ViewBindingsKt.setVisible(this.highlightView, viewModelHasCancellationPolicy);
                TextViewBindingAdapter.setText(this.headerView, viewModelPropertyLabel);
                TextViewBindingAdapter.setText(this.footerView, viewModelDateRange);
                TextViewBindingAdapter.setText(this.descriptionView, viewModelCancellationPolicy);
                ViewBindingsKt.setVisible(this.descriptionView, viewModelHasCancellationPolicy);
                TextViewBindingAdapter.setText(this.statusView, statusText);
                TextViewBindingAdapter.setText(this.primaryLabel, viewModelStarRating);
                TextViewBindingAdapter.setText(this.secondaryLabel, viewModelRoomTitle);
                TextViewBindingAdapter.setText(this.tertiaryLabel, viewModelPassengersCount);
        }
    }

    private ProductCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the base constructor's order, each cast from its mapped slot;
        // for example, slot 7 is titleView, 19 is topDivider and 0 is rootLayout.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.view.View) bindings[12]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[15]
        );
        // Clears the tags that mapBindings used to locate each tagged view.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.startIconView.setTag(null);
        this.endIconView.setTag(null);
        this.imageView.setTag(null);
        this.highlightView.setTag(null);
        // These three views are held only by this subclass, at slots 10, 11 and 13.
        this.headerView = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.headerView.setTag(null);
        this.footerView = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.footerView.setTag(null);
        this.descriptionView = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.descriptionView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tertiaryLabel.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass fills every view, clearing them if no model is set
        // yet.
        invalidateAll();
    }

}
