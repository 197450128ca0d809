/*
 * Binds a PassengerMinimalData item and an enabled flag onto the item detail row. setItem and
 * setEnabled store their value, set a bit in mDirtyFlags under the lock and request a rebind.
 * executeBindings then snapshots the bits and updates only the views whose inputs changed. Item
 * fields fill the type, name, passport and two baggage texts and drive the visibility of the
 * baggage views. enabled drives an overlay view, and the three label texts are set only on a full
 * rebind from invalidateAll.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.visibility.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.booking.model.PassengerMinimalData;
import resources.BindingIds;
import resources.ViewIds;
import app.common.strings.ResourceIdsPrimary;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon gets its index from this id table. The count of 11 passed to mapBindings
        // covers indices 0 to 10.
        sViewsWithIds.put(ViewIds.detailIcon, 10);
    }
    // views
    private final android.widget.RelativeLayout mRoot;
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    private final android.view.View mboundView6;
    /**
     * Bit 0x1 is enabled, 0x2 is item and 0x4 is a full rebind set by invalidateAll. The -1 start
     * value is overwritten in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices map to the public fields as follows: 10 is icon, 1 is titleView, 5 is
        // subtitleView, 3 is valueView and 7 is statusView. Indices 2, 4, 6, 8 and 9 go to the
        // private mboundView fields below, so an mboundView number is not its index.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[9];
        this.mboundView6.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.statusView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BindingIds.item == variableId) {
            setItem((PassengerMinimalData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int index, Object localFieldObject, int fieldId) {
        return false;
    }

    /**
     * The item is stored before bit 0x2 is set, so the pass that the rebind request triggers reads
     * the new item. null is accepted and clears all item texts.
     */
    public void setItem(PassengerMinimalData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    /**
     * null is accepted. executeBindings unboxes it as false, which makes the overlay visible.
     */
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 4L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter called during this pass
        // marks its bit again and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Enabled = enabled;
        PassengerMinimalData Item = mItem;
        boolean hasExtraLeavingBaggage = false;
        // Mask 0x5 picks an enabled change or a full rebind. Example: after setEnabled(null),
        // Enabled is null, safeUnbox gives false, the negation gives true, so notEnabled is true.
        long enabledFlags = dirtyFlags & 0x5L;
        // the overlay view is shown only while the row is not enabled
        boolean notEnabled = enabledFlags != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(Enabled))) : false;
        java.lang.Boolean ItemHasExtraLeavingBaggage = null;
        java.lang.String ItemPassengerTypeText = null;
        // Mask 0x6 picks an item change or a full rebind. When neither bit is set, no item view is
        // written below, so the defaults in the else branch never reach a view.
        long itemFlags = dirtyFlags & 0x6L;
        java.lang.String ItemPassportNumber;
        java.lang.String itemExtraLeavingBaggageText;
        boolean hasExtraReturningBaggage;
        java.lang.String ItemFullName;
        java.lang.String ItemExtraReturningBaggageText;

        if (itemFlags != 0) {
                java.lang.Boolean ItemHasExtraReturningBaggage;
                // With a null item every text is null, and ItemHasExtraLeavingBaggage keeps its
                // null start value.
                if (Item != null) {
                    ItemHasExtraLeavingBaggage = Item.getHasExtraLeavingBaggage();
                    ItemHasExtraReturningBaggage = Item.getHasExtraReturningBaggage();
                    ItemPassengerTypeText = Item.getPassengerTypeText();
                    ItemExtraReturningBaggageText = Item.getExtraReturningBaggageText();
                    ItemPassportNumber = Item.getPassportNumber();
                    itemExtraLeavingBaggageText = Item.getExtraLeavingBaggageText();
                    ItemFullName = Item.getFullName();
                }
                else {
                    ItemFullName = null;
                    ItemHasExtraReturningBaggage = null;
                    ItemPassengerTypeText = null;
                    ItemExtraReturningBaggageText = null;
                    ItemPassportNumber = null;
                    itemExtraLeavingBaggageText = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing baggage flag counts as
                // no extra baggage.
                hasExtraLeavingBaggage = ViewDataBinding.safeUnbox(ItemHasExtraLeavingBaggage);
                hasExtraReturningBaggage = ViewDataBinding.safeUnbox(ItemHasExtraReturningBaggage);
        }
        else {
                ItemExtraReturningBaggageText = null;
                ItemFullName = null;
                ItemPassportNumber = null;
                itemExtraLeavingBaggageText = null;
                hasExtraReturningBaggage = false;
        }
        // The leaving-baggage flag drives both mboundView3 and the subtitleView label, and the
        // returning-baggage flag drives mboundView4 and statusView, so each label follows its
        // value.
        if (itemFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemPassengerTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemPassportNumber);
            ViewBindingsKt.setVisible(this.mboundView3, hasExtraLeavingBaggage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemExtraLeavingBaggageText);
            ViewBindingsKt.setVisible(this.mboundView4, hasExtraReturningBaggage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ItemExtraReturningBaggageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ItemFullName);
            ViewBindingsKt.setVisible(this.subtitleView, hasExtraLeavingBaggage);
            ViewBindingsKt.setVisible(this.statusView, hasExtraReturningBaggage);
        }
        if (enabledFlags != 0) {
            ViewBindingsKt.setVisible(this.mboundView6, notEnabled);
        }
        // These labels depend on no variable, so they are written only on a full rebind. Each is a
        // string resource followed by ": ".
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, this.subtitleView.getResources().getString(ResourceIdsPrimary.extraLeavingBaggageLabel) + ": ");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, this.valueView.getResources().getString(ResourceIdsPrimary.passportNumberLabel) + ": ");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, this.statusView.getResources().getString(ResourceIdsPrimary.extraReturningBaggageLabel) + ": ");
        }
    }
}
