/*
 * Abstract binding for the image_item layout. It exposes the ShapeableImageView and a text value
 * that subclasses store in setText. Its static inflate methods inflate LayoutIds.image_item
 * through ViewDataBinding.inflateInternal and cast the result.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import hotel.LayoutIds;

public abstract class ImageItemBinding extends ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView image;
    /**
     * Set only through the subclass's setText; getText returns it as stored, which is null before
     * any call.
     */
    protected String text;

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setText(@Nullable String text);

    @NonNull
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // the lookup's result is not used; inflation runs without a binding component
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    @NonNull
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast expects the binding created for LayoutIds.image_item to be an ImageItemBinding
        // subclass.
        return (ImageItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.image_item, viewGroup, attachToParent,
                bindingComponent);
    }

    @Nullable
    public String getText() {
        return text;
    }
}
