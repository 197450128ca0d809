/*
 * Abstract data-binding class for the title and message layout. It exposes the icon, divider,
 * title and subtitle views, and keeps the title, message and subtitle values in protected fields.
 * It declares abstract setters that a subclass implements to store a value and schedule a rebind,
 * and the getters return whatever the last setter stored. The inflate helpers build the binding
 * for LayoutIds.titleMessageLayout without a parent.
 */
package app.nordavio.databinding2;

import androidx.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class AbstractTitleMessageBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final View dividerView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    protected String title;
    protected Spanned message;
    protected String subtitle;

    protected AbstractTitleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconView, View dividerView, AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static AbstractTitleMessageBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component; the value returned by getDefaultComponent is
        // not kept.
        return inflate(inflater, null);
    }

    public static AbstractTitleMessageBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent is given and attach is false, so the root's layout parameters are not resolved
        // against any container and the caller must add the view itself.
        return (AbstractTitleMessageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.titleMessageLayout,
                null, false, bindingComponent);
    }

    public abstract void setTitle(String title);
    public abstract void setMessage(Spanned message);
    public abstract void setSubtitle(String subtitle);

    /**
     * Returns null until setTitle has run, and also after setTitle(null).
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Spanned getMessage() {
        return message;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }
}
