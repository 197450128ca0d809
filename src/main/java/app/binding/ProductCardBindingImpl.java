/*
 * Binds a product card. The name and price strings go straight to their text views, while the
 * description is passed through the view model's highlightMatch and the result is shown. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings
 * takes and clears the bits and refreshes only the affected views. The view model is registered in
 * observable slot 0, so an all-properties change it reports recomputes the description.
 */
package app.binding;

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

import com.google.android.material.card.MaterialCardView;

import destinationsearch.DestinationSearchViewModel;
import app.nordavio.android.BR;
import resources.ViewIds;

public class ProductCardBindingImpl extends ProductCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take indices 4 to 7. Indices 1 to 3 are the name, price and description
        // views located by their tags, and 0 is the root, eight in all.
        sViewsWithIds.put(ViewIds.card, 4);
        sViewsWithIds.put(ViewIds.hotelImage, 5);
        sViewsWithIds.put(ViewIds.cityImage, 6);
        sViewsWithIds.put(ViewIds.divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // runtime
    private long mDirtyFlags = -1L;

    public ProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (MaterialCardView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.descriptionView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((DestinationSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(DestinationSearchViewModel Model, int fieldId) {
        // Any other field id is ignored, so only a full notification from the view model redoes
        // the highlighting.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel sets the product; an unrecognized id returns false without effect.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.price == variableId) {
            setPrice((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setProduct((DestinationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrice(@Nullable String Price) {
        this.price = Price;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable DestinationSearchViewModel Product) {
        // Moves the observer from the previous product to this one before the field changes, so
        // only the current product's notifications arrive.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during the updates
        // sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String nameString = name;
        String _descriptionString = description;
        String priceString = price;
        DestinationSearchViewModel productView = product;
        // Stays null when the product is null, so the description view is then cleared even if a
        // description string is set.
        SpannableStringBuilder descriptionString = null;

        // 0x15 is product, description or full refresh. For example, setDescription sets 0x4; 0x4
        // & 0x15 is nonzero, so the match is highlighted again.
        if ((dirtyFlags & 0x15L) != 0) {
            if(productView != null) {

                descriptionString = productView.highlightMatch(_descriptionString) ;
            }
        }
        // 0x18 is price or full refresh; a name change (0x2) skips this view.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, priceString);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, descriptionString);
        }
        // 0x12 is name or full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, nameString);
        }
    }

}
