/*
 * Declares the data-binding class for the item detail row. It holds the icon and four text views,
 * plus two variables: enabled and the PassengerMinimalData item. It has no inflate methods; the
 * subclass fills these fields and reads the two variables when it rebinds.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.booking.model.PassengerMinimalData;

public abstract class ItemDetailBinding extends ViewDataBinding {

  public final AppCompatImageView icon;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView valueView;

  public final AppCompatTextView statusView;

  protected Boolean enabled;

  protected PassengerMinimalData mItem;

  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView valueView, AppCompatTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.statusView = statusView;
  }
}
