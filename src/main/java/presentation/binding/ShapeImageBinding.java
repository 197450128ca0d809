/*
 * Abstract data-binding holder for a layout with one shapeable image view, keeping an airline item
 * and a HomeFlightViewModel as bindable variables that a subclass reads when binding the image.
 */
package presentation.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import home.flights.HomeFlightViewModel;

import trips.domain.model.HomePageAirlineItemDomainModel;

public abstract class ShapeImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageView;

  protected HomePageAirlineItemDomainModel mItem;

  protected HomeFlightViewModel mListener;

  protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
