/*
 * Abstract data-binding holder for a layout with a shapeable image and a title text view, both
 * final fields, plus a value-proposition item whose image URL and title a subclass writes into
 * those two views.
 */
package presentation.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import trips.domain.model.HomePageValuePropositionItemDomainModel;

public abstract class ShapeTextBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  protected HomePageValuePropositionItemDomainModel mItem;

  protected ShapeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
