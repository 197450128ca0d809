/*
 * Declares the data-binding class for the imageCard layout. It exposes the image view and its
 * RelativeLayout container, and mText holds the value given to setUrl. The static inflate methods
 * build the layout with no parent and leave it unattached, through
 * ViewDataBinding.inflateInternal, while the subclass supplies the binding logic.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import resources.LayoutIds;

public abstract class ImageCardBinding extends ViewDataBinding {

  public final ShapeableImageView image;

  public final RelativeLayout container;

  /**
   * Holds the last value passed to setUrl. The subclass reads it on each binding pass.
   */
  protected String mText;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater) {
    // The default component fetched here is not passed on; the overload below receives null as the
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ImageCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ImageCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageCard, null, false, component);
  }

  public abstract void setUrl(String url);
}
