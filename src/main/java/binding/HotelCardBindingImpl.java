/*
 * Fills the hotel card's views from four bound values, tracking which ones changed with one bit
 * each in dirtyFlags: 1 title, 2 subtitle, 4 label, 8 highlighted, plus 16 for a full rebind. Each
 * setter stores its value, sets its bit, notifies listeners and requests a rebind; executeBindings
 * later takes and clears the bits under the lock and updates only the views whose mask includes a
 * set bit. Views land in a twelve-slot array: slots 0 to 5 are the bound views, slots 6 to 11 are
 * filled by view id.
 */
package binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import common.CommonDrawableIds;
import app.common.strings.ResourceIdsPrimary;

import hotel.BindingIds;
import hotel.ViewIds;

public class HotelCardBindingImpl extends HotelCardBinding {
    private final LinearLayoutCompat contentLayout;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        // Slots 6 to 11 hold views that get no bound values; the constructor hands them straight
        // to the parent.
        viewsWithIds.put(ViewIds.rootLayout, 6);
        viewsWithIds.put(ViewIds.leadingIcon, 7);
        viewsWithIds.put(ViewIds.divider, 8);
        viewsWithIds.put(ViewIds.detailView, 9);
        viewsWithIds.put(ViewIds.priceView, 10);
        viewsWithIds.put(ViewIds.accessoryIcon, 11);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are declared (the constructor passes a count of 0), so no field
        // change ever triggers a rebind.
        return false;
    }

    public HotelCardBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, includes, viewsWithIds));
    }

    private HotelCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 0 to 5 are the bound views: 0 contentLayout, 1 valueView, 2 titleView, 3
        // trailingIcon, 4 labelView, 5 subtitleView.
        super(component, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[9], (View) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (PriceView) bindings[10], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[6]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.trailingIcon.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[0];
        this.contentLayout.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone matches every mask in executeBindings, so the first pass after
            // construction writes all five updated views.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingIds.labelText == variableId) {
            setLabel((String) variable);
        } else if (BindingIds.highlighted != variableId) {
            return false;
        } else {
            setHighlighted((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.titleText = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.labelText = label;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.labelText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String label;
        String subtitle;
        Boolean highlighted;
        String description;
        Drawable drawableTrailing;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The local named label holds titleText and is shown in titleView, while labelText is
        // shown in valueView.
        label = this.titleText;
        subtitle = this.subtitleText;
        String labelText = this.labelText;
        highlighted = this.highlighted;
        boolean safeUnbox;
        Resources resources;
        int textId;
        // Mask 24 is bit 8 or bit 16. safeUnbox turns a null highlighted into false, so null shows
        // the default icon and default text.
        if ((j & 24) != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(highlighted);
            if ((j & 24) != 0) {
                if (safeUnbox) {
                    j |= 320;
                } else {
                    j |= 160;
                }
            }
            // For example, after setHighlighted(true) alone dirtyFlags is 8: 8 & 24 is nonzero, so
            // the highlighted icon and highlightedText are loaded, while 8 & 17, 8 & 20 and 8 & 18
            // are all zero, leaving the other three text views unchanged.
            drawableTrailing = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.trailingIcon.getContext(), safeUnbox ? CommonDrawableIds.highlightedIcon : CommonDrawableIds.defaultIcon);
            if (safeUnbox) {
                // labelView shows a string resource picked by highlighted, not the bound
                // labelText.
                resources = this.labelView.getResources();
                textId = ResourceIdsPrimary.highlightedText;
            } else {
                resources = this.labelView.getResources();
                textId = ResourceIdsPrimary.defaultText;
            }
            description = resources.getString(textId);
        } else {
            description = null;
            drawableTrailing = null;
        }
        // 17 is title bit 1 with full-rebind bit 16; likewise 20 pairs label bit 4 and 18 pairs
        // subtitle bit 2 with bit 16.
        if ((j & 17) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
        }
        if ((j & 24) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, drawableTrailing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, description);
        }
        if ((j & 20) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, labelText);
        }
        if ((j & 18) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
