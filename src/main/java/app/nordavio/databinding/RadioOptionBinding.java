/*
 * Binds a title and a subtitle string onto a radio option row. setTitle marks bit 0x1, setSubtitle
 * marks 0x2 and invalidateAll sets 0x4. executeBindings writes the subtitle into the detail text
 * and the title into the value text, each only when its own bit or the full-rebind bit is pending.
 * No observables are watched, so changes arrive only through the setters or setVariable.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import resources.BindingVariables;
import resources.ViewIds;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class RadioOptionBinding extends RadioOptionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap;

    private long dirtyFlags = -1L;
    private final AppCompatTextView detailText;
    private final ConstraintLayout rootLayout;

    static {
        viewIdsMap = new SparseIntArray();
        // These three views carry no binding tag and are found by id at slots 3 to 5; slots 0 to 2
        // are the tagged root, value text and detail text.
        viewIdsMap.put(ViewIds.radioButton, 3);
        viewIdsMap.put(ViewIds.iconImage, 4);
        viewIdsMap.put(ViewIds.labelText, 5);
    }

    public RadioOptionBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, viewIdsMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the local field count is 0), so there is never a change
        // event to handle.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BindingVariables.title == i) {
            setTitle((String) obj);
        } else {
            // An id other than title or subtitle returns false and changes nothing.
            if (BindingVariables.subtitle != i) {
                return false;
            }
            setSubtitle((String) obj);
        }
        return true;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setTitle(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        String subtitle;
        String titleText;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        titleText = this.titleText;
        subtitle = this.subtitle;
        // Mask 0x6 means subtitle or full rebind; mask 0x5 below means title or full rebind. For
        // example, setTitle alone gives dirty 0x1, which matches 0x5 but not 0x6, so only the
        // value text is rewritten.
        if ((dirty & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, subtitle);
        }
        if ((dirty & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, titleText);
        }
    }

    private RadioOptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (AppCompatImageView) objects[4], (AppCompatRadioButton) objects[3], (AppCompatTextView) objects[5], (AppCompatTextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.detailText = (AppCompatTextView) objects[2];
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
