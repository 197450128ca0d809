/*
 * Fills the toggle row from two bound values, tracking changes as bits in dirtyFlags: 1 label, 2
 * enabled, 4 full rebind. Each setter stores its value, sets its bit, notifies listeners and
 * requests a rebind; executeBindings takes and clears the bits, then sets the title text and picks
 * a background drawable for the root layout by enabled.
 */
package binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hotel.BindingIds;
import hotel.DrawableIds;
import hotel.ViewIds;

public class ToggleRowBindingImpl extends ToggleRowBinding {
    private final LinearLayoutCompat rootLayout;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        // The icon is found by id into slot 2; slot 0 is the root layout and slot 1 the title.
        viewsWithIds.put(ViewIds.icon, 2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ToggleRowBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private ToggleRowBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        // All bits are set until invalidateAll below narrows them to the full-rebind bit 4. Only
        // the root and title have their tags cleared; the icon came from its id.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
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
        // Unknown ids return false; a wrong value type throws ClassCastException.
        if (BindingIds.label == variableId) {
            setLabel((String) variable);
        } else if (BindingIds.enabled != variableId) {
            return false;
        } else {
            setEnabled((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String label;
        Boolean enabled;
        Drawable drawableLeft;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        label = this.mLabel;
        enabled = this.mEnabled;
        boolean safeUnbox;
        Context context;
        int icon;
        // Mask 6 is the enabled bit 2 or the full-rebind bit 4. safeUnbox treats a null enabled as
        // false, so null picks disabledIcon.
        if ((j & 6) != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(enabled);
            if ((j & 6) != 0) {
                if (safeUnbox) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            if (safeUnbox) {
                context = this.rootLayout.getContext();
                icon = DrawableIds.enabledIcon;
            } else {
                context = this.rootLayout.getContext();
                icon = DrawableIds.disabledIcon;
            }
            // The drawable goes to rootLayout's background; the icon view is never written here.
            drawableLeft = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, icon);
        } else {
            drawableLeft = null;
        }
        if ((j & 6) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, drawableLeft);
        }
        // Mask 5 is the label bit 1 or bit 4. For example, setEnabled(true) alone leaves 2: 2 & 6
        // is nonzero so the background becomes enabledIcon, and 2 & 5 is zero so the title is
        // untouched.
        if ((j & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, label);
        }
    }
}
