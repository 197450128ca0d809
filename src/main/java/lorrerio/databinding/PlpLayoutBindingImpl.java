/*
 * Implements the plpLayout binding by mapping an eighteen-slot view array onto the base-class
 * fields and copying the three text variables into titleView, priceLabelView and footerLabelView.
 * A setter stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears the flags under the lock and rewrites only the text views whose bit is
 * set. Bits 0x1, 0x2 and 0x4 belong to firstText, secondText and thirdText, and 0x8 marks a full
 * invalidation that refreshes all three.
 */
package lorrerio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import lorrerio.BindingVariables;
import lorrerio.ViewIds;

public class PlpLayoutBindingImpl extends PlpLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 do not appear in this table; mapBindings fills them from tags in the
        // layout, and the constructor clears those tags afterwards.
        sViewsWithIds.put(ViewIds.imageSlider, 4);
        sViewsWithIds.put(ViewIds.emptyImageParent, 5);
        sViewsWithIds.put(ViewIds.backImage, 6);
        sViewsWithIds.put(ViewIds.imageIndicator, 7);
        sViewsWithIds.put(ViewIds.filterLayout, 8);
        sViewsWithIds.put(ViewIds.iconView, 9);
        sViewsWithIds.put(ViewIds.composeView, 10);
        sViewsWithIds.put(ViewIds.vgPrice, 11);
        sViewsWithIds.put(ViewIds.priceView, 12);
        sViewsWithIds.put(ViewIds.subtitleView, 13);
        sViewsWithIds.put(ViewIds.captionView, 14);
        sViewsWithIds.put(ViewIds.secondPriceView, 15);
        sViewsWithIds.put(ViewIds.tvFullyBooked, 16);
        sViewsWithIds.put(ViewIds.footerView, 17);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the first hasPendingBindings call returns true; the
     * constructor's invalidateAll then sets the flag to 8.
     */
    private long mDirtyFlags = -1L;

    public PlpLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 plus the seventeen views that the base constructor takes.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PlpLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.compose.ui.platform.ComposeView) bindings[10]
                , (com.google.android.material.tabs.TabLayout) bindings[7]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                );
        // These views were found by tag, so their tags are cleared once they are held in fields;
        // setRootTag then attaches the binding to the root.
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceLabelView.setTag(null);
        this.footerLabelView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the one bit included in all three masks in executeBindings, so a full
            // invalidation rewrites every text view.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id changes nothing and returns false; a value that is not a String makes the
        // cast throw ClassCastException.
        if (BindingVariables.firstText == variableId) {
            setFirstText((java.lang.String) variable);
        } else if (BindingVariables.secondText == variableId) {
            setSecondText((java.lang.String) variable);
        } else if (BindingVariables.thirdText == variableId) {
            setThirdText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstText(String firstText) {
        this.mFirstText = firstText;
        synchronized (this) {
            // The OR keeps bits set by other setters since the last executeBindings, so several
            // changes are handled in one pass.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.firstText);
        requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        this.mSecondText = secondText;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.secondText);
        requestRebind();
    }

    @Override
    public void setThirdText(String thirdText) {
        this.mThirdText = thirdText;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.thirdText);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset in one locked step, so a setter that runs after this
            // point sets its bit again and is picked up by the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String firstText = this.mFirstText;
        java.lang.String secondText = this.mSecondText;
        java.lang.String thirdText = this.mThirdText;
        // Each mask pairs one variable's bit with the full-invalidation bit 8. Example: after only
        // setSecondText, dirtyFlags is 0x2, so 0x2 & 0x9 and 0x2 & 0xc are 0 while 0x2 & 0xa is 2,
        // and only priceLabelView is rewritten; after invalidateAll, dirtyFlags is 8 and all three
        // masks are non-zero.
        long dirtyFlagsFirstText = dirtyFlags & 0x9L;
        long dirtyFlagsSecondText = dirtyFlags & 0xaL;
        long dirtyFlagsThirdText = dirtyFlags & 0xcL;

        if (dirtyFlagsFirstText != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, firstText);
        }
        if (dirtyFlagsSecondText != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabelView, secondText);
        }
        if (dirtyFlagsThirdText != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabelView, thirdText);
        }
    }
}
