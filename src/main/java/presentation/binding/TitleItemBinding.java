/*
 * Abstract base for a hotel destination item binding. It holds the title view plus three bindable
 * values, the item, its list position and the presenter, which the subclass setters fill and its
 * click callback reads.
 */
package presentation.binding;

import dramerel.DrameRelViewModel;
import trips.domain.model.HomePageTopHotelDestinationItemDomainModel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {
  public final AppCompatTextView title;

  protected HomePageTopHotelDestinationItemDomainModel item;

  protected Integer position;

  protected DrameRelViewModel presenter;

  protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
