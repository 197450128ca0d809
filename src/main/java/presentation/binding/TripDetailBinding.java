/*
 * Abstract base for a hotel trip detail card. It keeps final references to the title, price,
 * status and route texts, the cover image, a divider, an icon and a details container. It also
 * holds the bound trip and presenter, which the subclass sets and then reads while binding and on
 * clicks.
 */
package presentation.binding;

import tripdetails.TripDetailsViewModel;
import trips.domain.model.HotelMyTripsOrderDomainModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class TripDetailBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final View divider;

  public final ShapeableImageView logoImage;

  public final AppCompatTextView priceText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView durationText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView originText;

  public final AppCompatTextView destinationText;

  public final AppCompatTextView classText;

  public final LinearLayout detailsContainer;

  protected HotelMyTripsOrderDomainModel trip;

  protected TripDetailsViewModel presenter;

  /**
   * Argument order must match the subclass's super call: iconImage sits between priceText and
   * subtitleText, even though its field is declared after this constructor.
   */
  protected TripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View divider, ShapeableImageView logoImage,
      AppCompatTextView priceText, AppCompatImageView iconImage,
      AppCompatTextView subtitleText, AppCompatTextView durationText, AppCompatTextView statusText,
      AppCompatTextView originText, AppCompatTextView destinationText, AppCompatTextView classText,
      LinearLayout detailsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.logoImage = logoImage;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.statusText = statusText;
    this.originText = originText;
    this.destinationText = destinationText;
    this.classText = classText;
    this.detailsContainer = detailsContainer;
  }

  /**
   * Assigned in the constructor like the other view fields; because it is final, it must be set
   * there exactly once.
   */
  public final AppCompatImageView iconImage;
}
