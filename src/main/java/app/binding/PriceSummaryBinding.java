/*
 * Fills a price summary layout from six plain values: a visibility flag, three text lines, a
 * caption and a rating. Each setter stores one value and marks its own dirty bit. executeBindings
 * pushes only the views whose mask overlaps the pending bits, and bit 6, set by invalidateAll,
 * forces all of them. Three setters store into a differently named field: setThirdLine fills
 * firstLine, setCaption fills thirdLine and setFirstLine fills caption. The bit each one marks is
 * the one that drives the view reading that field. No observable is watched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.common.presentation.widget.priceview.PriceView;
import app.nordavio.android.BR;
import res.ViewIds;
import app.common.visibility.ViewBindingsKt;

public class PriceSummaryBinding extends ComposeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Six views found by id fill slots 6 to 11; slots 0 to 5 are the tagged views this class
        // binds.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.priceTitleText,6);
        viewsWithIds.put(ViewIds.priceComposeView,7);
        viewsWithIds.put(ViewIds.priceDetailsLayout,8);
        viewsWithIds.put(ViewIds.priceInfoLayout,9);
        viewsWithIds.put(ViewIds.priceSeparator,10);
        viewsWithIds.put(ViewIds.priceFooterLayout,11);
    }

    /**
     * Bit 0 is visible, 1 the firstLine field, 2 the thirdLine field, 3 secondLine, 4 the caption
     * field, 5 rating and 6 a full rebind.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final AppCompatTextView subtitleView;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final PriceView priceView;
    @NonNull
    private final AppCompatTextView priceLabelView;

    public PriceSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, one past the highest index used, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts,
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
            // Every mask in executeBindings includes 0x40, so assigning this bit alone still
            // refreshes every view.
            dirtyFlags = 1 << 6;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnVal = true;
        // Each id maps to one setter; a value of the wrong boxed type throws ClassCastException,
        // and an unknown id returns false.
        if (BR.visible == variableId) {

            setVisible((java.lang.Boolean) variable);
        } else if (BR.thirdLine == variableId) {

            setThirdLine((java.lang.String) variable);
        } else if (BR.caption == variableId) {

            setCaption((java.lang.String) variable);
        } else if (BR.secondLine == variableId) {

            setSecondLine((java.lang.String) variable);
        } else if (BR.firstLine == variableId) {

            setFirstLine((java.lang.String) variable);
        } else if (BR.rating == variableId) {

            setRating((java.lang.Double) variable);
        } else {
            returnVal = false;
        }
        return returnVal;
    }

    @Override
    public void setFirstLine(@Nullable String firstLine) {
        // Stored in caption and marked with bit 4, the bit executeBindings uses to send caption to
        // the price view's currency.
        this.caption = firstLine;
        synchronized (this) {
            dirtyFlags |= 1 << 4;
        }
        notifyPropertyChanged(BR.firstLine);
        super.requestRebind();
    }

    @Override
    public void setRating(@Nullable Double rating) {
        this.rating = rating;
        synchronized (this) {
            dirtyFlags |= 1 << 5;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 1 << 0;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setSecondLine(@Nullable String secondLine) {
        this.secondLine = secondLine;
        synchronized (this) {
            dirtyFlags |= 1 << 3;
        }
        notifyPropertyChanged(BR.secondLine);
        super.requestRebind();
    }

    @Override
    public void setThirdLine(@Nullable String thirdLine) {
        // Stored in firstLine and marked with bit 1, which drives the title view.
        this.firstLine = thirdLine;
        synchronized (this) {
            dirtyFlags |= 1 << 1;
        }
        notifyPropertyChanged(BR.thirdLine);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String caption) {
        // Stored in thirdLine and marked with bit 2, which drives the price label view.
        this.thirdLine = caption;
        synchronized (this) {
            dirtyFlags |= 1 << 2;
        }
        notifyPropertyChanged(BR.caption);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        java.lang.String firstLine = this.firstLine;
        java.lang.String thirdLine = this.thirdLine;
        java.lang.String secondLine = this.secondLine;
        java.lang.String caption = this.caption;
        java.lang.Double rating = this.rating;

        long dirtyFlagsForrating = dirtyFlags & 0x60L;
        double javaLangDoubleValue = 0;
        if (dirtyFlagsForrating != 0) {


            // safeUnbox turns a null rating into 0.0, so a cleared rating passes a price of 0.
            javaLangDoubleValue = ViewDataBinding.safeUnbox(rating);
        }
        long dirtyFlagsForvisible = dirtyFlags & 0x41L;
        boolean safeUnboxVisible = false;
        if (dirtyFlagsForvisible != 0) {


            // A null visible unboxes to false, which is what setVisible then receives for the
            // container.
            safeUnboxVisible = ViewDataBinding.safeUnbox(visible);
        }
        boolean hasDiscount = false;
        // Bit 6 is set only by invalidateAll, so this is true exactly on a full rebind, and
        // setIsReduction(true) runs only then.
        if ((dirtyFlags & 0x40L) != 0) {

         hasDiscount = true;


        }
        if ((dirtyFlags & 0x42L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, firstLine);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, secondLine);
        }
        // Example: setVisible(true) sets 0x01. 0x01 & 0x41 is nonzero, while 0x42, 0x48, 0x50,
        // 0x60 and 0x44 all miss it, so only the container's visibility is updated.
        if ((dirtyFlags & 0x41L) != 0) {
                ViewBindingsKt.setVisible(this.container, safeUnboxVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                this.priceView.setIsReduction(hasDiscount);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                this.priceView.setCurrency(caption);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                this.priceView.setPrice(javaLangDoubleValue);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                TextViewBindingAdapter.setText(this.priceLabelView, thirdLine);
        }
    }

    private PriceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the id-mapped views to ComposeDetailBinding; the local field count is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (android.view.View) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.container.setTag(null);
        this.priceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[4];
        this.priceView.setTag(null);
        this.priceLabelView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.priceLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
