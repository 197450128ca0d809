/*
 * Abstract base binding for the image layout. It holds the ShapeableImageView and the bindable
 * mImageUrl, which a concrete subclass sets through setImageUrl and applies in its own
 * executeBindings. The static inflate methods inflate LayoutIds.image and cast the result to this
 * type.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageView;
    /**
     * Written only by a subclass setter. getImageUrl returns it unchanged, and it is null until
     * set.
     */
    @Bindable
    protected java.lang.String mImageUrl;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.imageview.ShapeableImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component to the four-argument form.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding. attachToRoot decides
        // whether the inflated view is added to root, so a ClassCastException here means the
        // layout's binding is not an ImageBinding.
        return (ImageBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.image, root, attachToRoot, component);
    }

    @Nullable
    public java.lang.String getImageUrl() {
        return mImageUrl;
    }
}
