/*
 * Base for a header layout binding with a title variable and a subtitle variable. A subclass
 * implements the setters and stores into the protected fields that the getters return. It holds no
 * public view references. inflate either uses a given component or reads the default component and
 * delegates with null.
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

public abstract class HeaderBinding extends ViewDataBinding {

    protected String title;
    protected String subtitle;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout with id BR2.header is bound by a HeaderBinding subclass.
        return (HeaderBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater
            , BR2.header, root, attachToRoot, component);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }
}
