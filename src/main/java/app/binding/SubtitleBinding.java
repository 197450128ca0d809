/*
 * Base for a layout binding with one subtitle variable. The subclass implements setSubtitle and
 * writes the protected field that getSubtitle returns. inflate without a component reads the
 * default component and delegates with null; the four-argument form inflates the layout with id
 * BR2.subtitle and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.BR2;

public abstract class SubtitleBinding extends ViewDataBinding {

    protected String subtitle;

    protected SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SubtitleBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater
            , BR2.subtitle, root, attachToRoot, component);
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }
}
