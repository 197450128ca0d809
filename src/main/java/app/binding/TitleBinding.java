/*
 * Abstract base for a layout with a single nullable title, with static inflate factories that
 * inflate the layout and return its binding cast to this type; FrameTextBinding implements
 * setTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.BR2;

public abstract class TitleBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setTitle and returned by getTitle.
     */
    @Nullable
    protected java.lang.String title;

    protected TitleBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @return The generated binding.
     */
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @return The generated binding.
     */
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                 @Nullable Object bindingComponent) {
        // BR2.titleItem is passed as the layout id; the three-argument overload passes a null
        // component.
        return (TitleBinding)ViewDataBinding.inflateInternal(inflater, BR2.titleItem, root, attachToRoot, bindingComponent);
    }
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }
}
