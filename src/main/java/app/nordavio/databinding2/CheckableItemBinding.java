/*
 * Holds the views of the checkable item layout and declares the three bound variables that a
 * concrete subclass must apply. Callers get an instance through either inflate overload, both of
 * which inflate LayoutIds.checkableItem through the data binding library. They then push state
 * with setChecked, setTitle and setSubtitle; the getters only return the protected fields that
 * those setters are expected to store.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    /**
     * Marked nullable, unlike the other two views, so callers must check it before use.
     */
    @Nullable
    public final AppCompatTextView descriptionText;
    /**
     * Backing fields for the getters below; nothing in this class writes them, so they stay null
     * until a subclass setter stores a value.
     */
    protected Boolean mChecked;
    protected String mSubtitle;
    protected String mTitle;
    @NonNull
    public final AppCompatTextView titleText;

    protected CheckableItemBinding(Object _bindingComponent, @NonNull View _root,
                                   int _localFieldCount, @NonNull AppCompatCheckBox checkBox,
                                   @NonNull AppCompatTextView titleText,
                                   @Nullable AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component; root and attachToRoot
        // follow the usual LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library picks the concrete subclass for the layout, and this cast only narrows it to
        // the abstract type.
        return (CheckableItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.checkableItem, root, attachToRoot, component);
    }

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
}
