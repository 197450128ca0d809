/*
 * Holds the icon, radio button and label views of the radio toggle layout, plus the title,
 * subtitle and checked values that a concrete binding stores before it rebinds. The static inflate
 * methods inflate the radioToggle layout resource and cast the result to this type.
 */
package app.nordavio.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public abstract class RadioToggleBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    public final AppCompatRadioButton radioButton;

    protected Boolean checked;
    protected String subtitleText;
    protected String titleText;

    protected RadioToggleBaseBinding(Object obj, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatRadioButton radioButton, AppCompatTextView labelText) {
        super(obj, root, localFieldCount);
        this.iconImage = iconImage;
        this.radioButton = radioButton;
        this.labelText = labelText;
    }

    public static RadioToggleBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, parent, attachToParent, null);
    }

    public static RadioToggleBaseBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Throws ClassCastException if the layout resolves to a binding of another type.
        return (RadioToggleBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.radioToggle, parent, attachToParent, component);
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setChecked(Boolean checked);

    public abstract void setTitle(String title);

    // Returns the raw value, which is null until setChecked runs, or whenever null was passed.
    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    public String getTitle() {
        return titleText;
    }

    public String getSubtitle() {
        return subtitleText;
    }

    public boolean isChecked() {
        // Unlike getChecked, this folds null into false so callers get a plain boolean; the
        // unboxing happens only after the null test.
        return checked != null && checked;
    }
}
