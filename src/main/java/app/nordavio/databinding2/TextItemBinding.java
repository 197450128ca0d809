/*
 * Abstract base holding three bindable strings (title, subtitle, description) with getters, and
 * declaring their setters for a subclass. ImageGridItemBinding implements those setters, each
 * marking its own dirty bit. The inflate methods create the binding for LayoutIds.textItem with no
 * parent and no attachment, casting the result of ViewDataBinding.inflateInternal.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class TextItemBinding extends ViewDataBinding {

    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String description;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.textItem, null, false, component);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDescription(@Nullable String description);

    /**
     * Each getter returns the last stored value, null before a setter runs.
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getDescription() {
        return description;
    }
}
