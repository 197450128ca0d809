/*
 * Binds a link-banner card. The image comes from the item's getImageUrl, the root padding and card
 * elevation switch on whether the view model has proposals, and an image click sends the item to
 * onBannerClick. The setters set dirty bits and request a rebind, and a whole-object change of the
 * observed view model marks bit 0. executeBindings consumes the flags in one locked snapshot,
 * recomputes the dimensions on bit 0 or a full rebind, and reloads the image on bit 1 or a full
 * rebind.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.flight.domain.BannerWithLinkDomainModel;
import callback.BindingClickListener;
import app.common.observable.DebouncedClickListener;
import app.common.strings.DimenIds;
import analytics.flight.BindingIds;
import app.passenger.viewmodel.FlightSearchResultViewModel;
import app.common.visibility.ViewBindingsKt;

public class ViewModelCardBindingImpl extends ViewModelCardBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no ID lookup: the root frame, card and image fill slots 0, 1 and 2 of the three
     * slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout mRoot;
    private final MaterialCardView mCard;
    private final AppCompatImageView mImage;

    // callbacks
    private final DebouncedClickListener mCallback1;

    // bit 0: view model, bit 1: item, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ViewModelCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewModelCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the view model.
        super(bindingComponent, root, 1
        );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mCard.setTag(null);
        this.mImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Starts the first pass with the full-rebind bit, which every mask includes.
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
            // Assigns bit 2 alone, which is enough to reach every branch of executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FlightSearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FlightSearchResultViewModel ViewModel, int fieldId) {
        // Any field id other than BindingIds.all returns false and leaves the views as they are.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FlightSearchResultViewModel viewModel = this.mViewModel;
        BannerWithLinkDomainModel model = this.mItem;

        if (viewModel != null) {
            viewModel.onBannerClick(model);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((FlightSearchResultViewModel) variable);
        }
        else if (BindingIds.model == variableId) {
            setItem((BannerWithLinkDomainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(BannerWithLinkDomainModel model) {
        this.mItem = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FlightSearchResultViewModel viewModel) {
        // Registers the view model under field id 0 before storing it, so its later changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits that setters set during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightSearchResultViewModel viewModel = this.mViewModel;
        BannerWithLinkDomainModel model = this.mItem;
        boolean viewModelHasProposals = false;
        String modelBannerUrl = null;
        float viewModelHasProposalsCardElevationWithShadowCardElevation = 0;
        float viewModelHasProposalsMarginMinMarginHorizontal = 0;

        // Bit 0 or the full rebind selects this block. A null view model is treated as having no
        // proposals.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        viewModelHasProposals = viewModel.hasProposals();
                    }
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelHasProposals) {
                        dirtyFlags |= 0x50L;
                } else {
                        dirtyFlags |= 0x28L;
                }
            }

                // For example, with proposals the card gets cardElevationWithShadow and the root
                // gets marginMin; without them it gets cardElevation and marginHorizontal. All are
                // read as pixel values.
                viewModelHasProposalsCardElevationWithShadowCardElevation = ((viewModelHasProposals) ? (mCard.getResources().getDimension(DimenIds.cardElevationWithShadow)) : (mCard.getResources().getDimension(DimenIds.cardElevation)));
                viewModelHasProposalsMarginMinMarginHorizontal = ((viewModelHasProposals) ? (mRoot.getResources().getDimension(DimenIds.marginMin)) : (mRoot.getResources().getDimension(DimenIds.marginHorizontal)));
        }
        // The item bit or a full rebind selects this block. A null item leaves the URL null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    modelBannerUrl = model.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The single padding value is applied to all four sides of the root.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mRoot, viewModelHasProposalsMarginMinMarginHorizontal);
            this.mCard.setCardElevation(viewModelHasProposalsCardElevationWithShadowCardElevation);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is fixed, so it is set only on a full rebind.
            ViewBindingsKt.setClickListener(this.mImage, this.mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
        // Loads the image with a null callback, even when the URL is null.
        ViewBindingsKt.loadImageWithCallback(this.mImage, modelBannerUrl, null);
        }
    }
}
