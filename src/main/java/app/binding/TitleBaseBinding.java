/*
 * Declares the toolbar binding shape: a close icon and a title text view, stored once, and a title
 * value. A subclass supplies the setter, while getTitle returns only the stored mTitle.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the toolbar_view layout included by the hotel sheets: an icon and a title.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView title;

    @Nullable
    protected String mTitle;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView closeButton
            , AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.title = title;
    }

    /**
     * A subclass decides how the title reaches the view. getTitle reflects whatever that setter
     * stored in mTitle.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
