/*
 * Abstract data-binding holder for a card layout with an icon and four text views, plus a bindable
 * ExpirationDialogViewModel. CardImageTextBinding supplies the views and wires the title and
 * subtitle texts to the model's retry and dismiss actions.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nordavio.hotel_common.presentation.ui.viewmodel.ExpirationDialogViewModel;

public abstract class BaseImageTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected ExpirationDialogViewModel mViewModel;

  /**
   * Parameters come in a different order from the field declarations, so subclasses must pass
   * views positionally as listed here, not in field order.
   */
  protected BaseImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
