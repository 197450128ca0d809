/*
 * Holds the four views of the radio option layout, plus the title and subtitle strings that a
 * concrete binding stores before it rebinds. The static inflate methods build the binding by
 * inflating the radioOption layout resource and casting the result, so the returned object is
 * whatever binding class data binding assigns to that layout.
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
public abstract class RadioOptionBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    public final AppCompatRadioButton radioButton;
    public final AppCompatTextView valueText;

    protected String subtitle;
    protected String titleText;

    protected RadioOptionBaseBinding(Object obj, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatRadioButton radioButton, AppCompatTextView labelText, AppCompatTextView valueText) {
        super(obj, root, localFieldCount);
        this.iconImage = iconImage;
        this.radioButton = radioButton;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public static RadioOptionBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, parent, attachToParent, null);
    }

    // The cast throws ClassCastException if the layout maps to a binding that is not a
    // RadioOptionBaseBinding.
    public static RadioOptionBaseBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (RadioOptionBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.radioOption, parent, attachToParent, component);
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    // Null until setSubtitle has run.
    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    // Returns titleText, the field that the title setter writes.
    public String getTitle() {
        return titleText;
    }
}
