/*
 * Declares the data-binding class for the imageRow layout, exposing the LinearLayout airlines and
 * the left and right AppCompatImageView views, with no data variables. The three-argument inflate
 * delegates to the four-argument one with a null component. That overload calls
 * ViewDataBinding.inflateInternal, so the caller picks the parent and whether the row is attached
 * to it.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class ImageRowBinding extends ViewDataBinding {

  public final LinearLayout airlines;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  /**
   * Arguments are matched only by position. leftImage and rightImage share a type, so swapping
   * them would still compile.
   */
  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
       LinearLayout airlines, AppCompatImageView leftImage, AppCompatImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlines = airlines;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public static ImageRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ImageRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ImageRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageRow, root, attachToRoot, component);
  }
}
