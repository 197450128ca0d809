/*
 * Binds a title, a subtitle and a checked state onto a radio toggle row. The setters set bits 0x1,
 * 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings then updates only the views whose bit,
 * or the full-rebind bit, is pending. The checked state drives both the radio button and the row
 * background, which switches between the checked and unchecked drawables.
 */
package app.nordavio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.core.content.ContextCompat;
import resources.BindingVariables;
import resources.DrawableIds;
import resources.ViewIds;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class RadioToggleBinding extends RadioToggleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap;

    private long dirtyFlags = -1L;
    private final AppCompatTextView detailText;
    private final ConstraintLayout rootLayout;

    static {
        viewIdsMap = new SparseIntArray();
        // Only the icon is found by id, at slot 4; the root, radio button, label and detail text
        // are the tagged slots 0 to 3.
        viewIdsMap.put(ViewIds.iconImage, 4);
    }

    public RadioToggleBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewIdsMap));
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no change event to handle.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BindingVariables.title == i) {
            setTitle((String) obj);
        } else if (BindingVariables.subtitle == i) {
            setSubtitle((String) obj);
        } else {
            // Ids other than title, subtitle and checked return false.
            if (BindingVariables.checked != i) {
                return false;
            }
            setChecked((Boolean) obj);
        }
        return true;
    }

    @Override
    public void setSubtitle(String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.checked);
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
        Drawable drawableFromResource;
        String subtitleText;
        String titleText;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        titleText = this.titleText;
        subtitleText = this.subtitleText;
        Boolean checked = this.checked;
        boolean checkedBool;
        // Mask 0xC pairs the checked bit with the full-rebind bit; the row background and the
        // radio state are derived only then.
        long dirtyValue = dirty & 0xCL;
        if (dirtyValue != 0L) {
            // safeUnbox turns a null checked value into false, so an unset state shows the
            // unchecked drawable and an unchecked button.
            checkedBool = ViewDataBinding.safeUnbox(checked);
            if (dirtyValue != 0L) {
                dirty |= checkedBool ? 32L : 16L;
            }
            // The drawable is loaded through the root layout's context on every pass that matches
            // 0xC.
            drawableFromResource = ContextCompat.getDrawable(this.rootLayout.getContext(), checkedBool ? DrawableIds.radioChecked : DrawableIds.radioUnchecked);
        } else {
            drawableFromResource = null;
            checkedBool = false;
        }
        if ((dirty & 0xCL) != 0L) {
            ViewBindingAdapter.setBackground(this.rootLayout, drawableFromResource);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checkedBool);
        }
        // Mask 0xA means subtitle or full rebind, and mask 9 below means title or full rebind. For
        // example, setChecked(true) alone gives dirty 0x4, which matches only 0xC, so both texts
        // are left as they are.
        if ((dirty & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, subtitleText);
        }
        if ((dirty & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, titleText);
        }
    }

    private RadioToggleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot 1 is the radio button, 2 the label and 4 the id-mapped icon; binding tags are
        // cleared before the first rebind.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objects[4], (AppCompatRadioButton) objects[1], (AppCompatTextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.detailText = (AppCompatTextView) objects[3];
        this.detailText.setTag(null);
        this.radioButton.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
