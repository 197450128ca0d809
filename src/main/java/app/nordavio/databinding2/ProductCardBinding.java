/*
 * Renders a price detail card from a PriceDetailViewModel: three labelled PriceView rows (adult,
 * child, infant), a total PriceView and a close image. setViewModel registers the model for
 * observation and marks bit 1, and a whole-object change on the model marks the same bit through
 * onFieldChange. executeBindings then reads all values from the model in one pass. Clicks on the
 * image go through a ClickListener back into handleClick, which asks the model to close.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import java.util.List;

import callback.ClickListener;
import res.BindingIds;
import res.ViewIds;
import app.flight.viewmodel.PriceDetailViewModel;
import app.common.visibility.ViewBindingsKt;

public class ProductCardBinding extends PriceBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id (slot 11); slots 0 to 10 are tagged views, which gives
        // the 12 slots mapBindings allocates.
        sViewsWithIds.put(ViewIds.container, 11);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView detailView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    private final app.nordavio.common.presentation.widget.priceview.PriceView priceView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @NonNull
    private final RelativeLayout layoutOne;
    @NonNull
    private final RelativeLayout layoutTwo;

    private long dirtyFlags = -1L;

    public ProductCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observation slot 0, which setViewModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1
                , (PriceView) bindings[3]
                , (PriceView) bindings[6]
                , (PriceView) bindings[9]
                , (FrameLayout) bindings[11]
        );
        this.priceOne.setTag(null);
        this.priceTwo.setTag(null);
        this.priceThree.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.layoutOne = (RelativeLayout) bindings[4];
        this.layoutOne.setTag(null);
        this.layoutTwo = (RelativeLayout) bindings[7];
        this.layoutTwo.setTag(null);
        this.detailView = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.detailView.setTag(null);
        this.priceView = (PriceView) bindings[10];
        this.priceView.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.subtitleView.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // The listener is built once with this binding as handler and tag 1, before this first
        // pass, which attaches it to the image.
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
            // Bit 1 is the view model and bit 2 a full rebind; only a full rebind attaches the
            // click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the view model registered in setViewModel; changes on any other slot are
            // ignored.
            case 0:
                return onViewModelChange((PriceDetailViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void handleClick(int _internalCallbackComponentTag, View callbackComponent) {
        PriceDetailViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The model is read into a local once, so the null check and the call see the same object;
        // with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.requestClose();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((PriceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onViewModelChange(PriceDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object change (the _all id) marks the model dirty and returns true; a
        // change reported for a single property returns false and leaves the views as they are.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PriceDetailViewModel ViewModel) {
        // Moves observation to the new model, so slot 0 in onFieldChange refers to it from now on.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        PriceDetailViewModel viewModel = this.viewModel;
        // bit 0: view model set or changed, bit 1: full rebind
        long viewModelDirty = dirtyFlagsLocal & 0x3L;
        List secondPrices;
        String thirdTitle;
        String secondTitle;
        List firstPrices;
        boolean thirdVisible;
        boolean secondVisible;
        String firstTitle;
        List totalPrices;
        List thirdPrices;
        // When the model is null or its bit is clear, every local takes a default: null lists and
        // titles and false visibility.
        if (viewModelDirty != 0 && viewModel != null) {
            secondPrices = viewModel.getChildItems();
            thirdTitle = viewModel.getInfantText();
            secondTitle = viewModel.getChildText();
            firstPrices = viewModel.getAdultItems();
            thirdVisible = viewModel.getHasInfant();
            secondVisible = viewModel.getHasChild();
            firstTitle = viewModel.getAdultText();
            totalPrices = viewModel.getExtraItems();
            thirdPrices = viewModel.getInfantItems();
        } else {
            thirdVisible = false;
            secondPrices = null;
            thirdPrices = null;
            thirdTitle = null;
            secondTitle = null;
            firstPrices = null;
            firstTitle = null;
            totalPrices = null;
            secondVisible = false;
        }
        // With a null model these calls still run with the defaults, so replacing a model with
        // null empties the rows and titles instead of keeping the old prices.
        if (viewModelDirty != 0) {
            this.priceOne.setPrices(firstPrices);
            this.priceTwo.setPrices(secondPrices);
            this.priceThree.setPrices(thirdPrices);
            // priceView shows the extra items list, separate from the three passenger rows.
            this.priceView.setPrices(totalPrices);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, firstTitle);
            // layoutOne follows hasChild and layoutTwo follows hasInfant; the adult row has no
            // visibility switch here.
            ViewBindingsKt.setVisible(this.layoutOne, secondVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, secondTitle);
            ViewBindingsKt.setVisible(this.layoutTwo, thirdVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, thirdTitle);
        }
        // The listener never changes, so it is set only on a full rebind, such as the
        // constructor's first pass with flags 2.
        if ((dirtyFlagsLocal & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

}
