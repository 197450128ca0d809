/*
 * Pushes the four bindable values of the expandable item into its views. Each setter stores its
 * value, sets one dirty bit (title 1, visible 2, expanded 4, description 8) and requests a rebind.
 * invalidateAll sets bit 16, which every mask in executeBindings includes. executeBindings takes
 * and clears the flags under the lock, then updates only the views whose bit or the all-bit is
 * set: the icon from the title, the description text, and the arrow's rotation and visibility.
 */
package app.nordavio.databinding;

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
import com.google.android.material.textview.MaterialTextView;

import app.nordavio.android.BR;
import res.Ids;
import app.common.visibility.ViewBindingsKt;

public class ExpandableItemBindingImpl extends ExpandableItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(Ids.cardView, 4);
        // Only the card (4) and the title view (5) are looked up by id. The root (0), icon (1),
        // description (2) and arrow (3) are found by mapBindings through their layout tags.
        sViewsWithIds.put(Ids.titleView, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit set of pending changes, guarded by synchronizing on this; any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags;

    public ExpandableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExpandableItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0 ,
                (MaterialTextView) bindings[5], (MaterialCardView) bindings[4],
                (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3]);
        // -1 marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 16.
        this.mDirtyFlags = -1;
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.arrowView.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // not consumed; a value of the wrong type throws ClassCastException at the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are copied after the flags are taken. A setter running meanwhile sets its bit
        // again, so its change is bound on the next pass.
        String title = this.title;
        Boolean visible = this.visible;
        Boolean expanded = this.expanded;
        String description = this.description;
        boolean descriptionVisible = false;
        // True when the title is null or has non-blank text: "" or "  " gives false, null gives
        // true. It is computed only when the title bit or the all-bit is set.
        boolean isTitleValid = (dirtyFlags & 0x11L) != 0 ? !(title != null && title.isBlank()) : false;
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset visible hides the arrow.
            descriptionVisible = ViewDataBinding.safeUnbox(visible);
        }
        // collapsed arrow is turned upside down
        float arrowRotation = 0f;
        if ((dirtyFlags & 0x14L) != 0) {
            boolean isExpanded = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x14L) != 0) {
                // Bits 64 and 32 record which expanded branch was taken; nothing below reads them.
                dirtyFlags |= isExpanded ? 64L : 32L;
            }
            if (!isExpanded) {
                arrowRotation = 180f;
            }
        }

        if((dirtyFlags & 0x11L) != 0){
            ViewBindingsKt.setVisible(iconView,isTitleValid);
            // The title string is passed as the image source for the icon, and the same check
            // decides the icon's visibility.
            ViewBindingsKt.loadImageWithCallback(iconView,title,null);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(descriptionView,description);
        }

        // setRotation exists from API 11, so the rotation is applied only on builds at that level
        // or above. Example: expanded true gives 0 and false gives 180.
        if ((dirtyFlags & 0x14L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            arrowView.setRotation(arrowRotation);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // The arrow's visibility follows the visible property, not expanded.
            ViewBindingsKt.setVisible(arrowView,descriptionVisible);
        }
    }
}
