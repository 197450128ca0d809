/*
 * Abstract holder for a support option row: an icon and a title, plus two bound variables, the
 * option to show and the handler to notify. Instances come from the inflate overloads, which
 * inflate LayoutIds.supportOptionItem. The concrete subclass's setOption and setHandler store into
 * mOption and mHandler, which the getters read back.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;
import support.SupportOptionHandler;
import app.nordavio.common.domain.model.SupportOptionDomainModel;

public abstract class SupportOptionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * Both fields stay null until the matching setter runs.
     */
    protected SupportOptionHandler mHandler;
    protected SupportOptionDomainModel mOption;
    @NonNull
    public final AppCompatTextView titleText;

    protected SupportOptionItemBinding(Object _bindingComponent,
                                       @NonNull View _root, int _localFieldCount,
                                       @NonNull AppCompatImageView iconImage,
                                       @NonNull AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setOption(@Nullable SupportOptionDomainModel option);

    public abstract void setHandler(@Nullable SupportOptionHandler handler);

    @NonNull
    public static SupportOptionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SupportOptionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned object is the concrete subclass chosen by the library; this cast only
        // narrows it.
        return (SupportOptionItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.supportOptionItem, root, attachToRoot, component);
    }

    @Nullable
    public SupportOptionDomainModel getOption() {
        return mOption;
    }

    @Nullable
    public SupportOptionHandler getHandler() {
        return mHandler;
    }
}
