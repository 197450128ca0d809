package lorrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;

import lorrerio.LayoutIds;

/**
 * Base for the two-image layout; inflateInternal for LayoutIds.imageViews supplies the concrete
 * binding. Constructor order must stay hotelImage, imageSecond, because subclasses pass views by
 * position.
 */
public abstract class ImageViewsBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView hotelImage;
    public final androidx.appcompat.widget.AppCompatImageView imageSecond;
    protected ImageViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView hotelImage
            , androidx.appcompat.widget.AppCompatImageView imageSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelImage = hotelImage;
        this.imageSecond = imageSecond;
    }

    public static ImageViewsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * component may be null; the three-argument overload always passes null.
     */
    public static ImageViewsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ((ImageViewsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.imageViews, root, attachToRoot, component));
    }
}
