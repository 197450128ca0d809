/*
 * Declares the binding for a layout with one ShapeableImageView, plus title and subtitle strings
 * that a subclass stores and binds.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding extends ViewDataBinding {
  public final ShapeableImageView image;

  protected String title;

  protected String subtitle;

  protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
