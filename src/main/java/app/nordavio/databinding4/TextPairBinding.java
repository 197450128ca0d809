/*
 * Declares the title and subtitle text views of a text pair layout and the nullable strings a
 * subclass binds into them. Callers get an instance through inflate, which inflates the text pair
 * layout resource and casts the result, and then supply the strings through setTitle and
 * setSubtitle.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics.flight.LayoutRes;

public abstract class TextPairBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    /**
     * Protected so the concrete setters store into it; getTitle returns it as is, null until set.
     */
    protected String mTitle;
    protected String mSubtitle;
    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setTitle(java.lang.String Title);
    public abstract void setSubtitle(java.lang.String Subtitle);
    /**
     * Convenience overload that passes a null binding component to the four-argument form.
     */
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast only succeeds if the binding created for LayoutRes.textPair is a
        // TextPairBinding subclass; otherwise Java throws a ClassCastException.
        return (TextPairBinding)inflateInternal(inflater, LayoutRes.textPair, root, attachToRoot, component);
    }

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @Nullable
    public java.lang.String getSubtitle() {
        return mSubtitle;
    }
}
