/*
 * Abstract holder for a data-binding layout with one image view, exposed as a final field, plus a
 * banner slider item and a BannerErrorHandler listener kept as bindable variables for a subclass
 * to apply.
 */
package presentation.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import banner.BannerErrorHandler;

import trips.domain.model.HomePageBannerSliderItemDomainModel;

public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  protected HomePageBannerSliderItemDomainModel mItem;

  protected BannerErrorHandler mListener;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
