/*
 * Declares the views of a passenger row (an icon, three text labels and a frame container) and
 * three bindable slots. These are an ObservableBoolean that the subclass uses to switch between
 * views, the passenger data whose names fill the labels, and a ZalnoTroViewModel. No accessors are
 * declared; the subclass sets the protected fields directly.
 */
package databinding.identification;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.nordavio.passengers.presentation.model.PassengerData;
import zalnotro.ZalnoTroViewModel;

public abstract class PassengerItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView phoneLabel;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final FrameLayout container;

  /**
   * Held as an ObservableBoolean, so changes to its value, and not only replacement of the object,
   * can mark the binding dirty.
   */
  @Bindable
  protected ObservableBoolean visible;

  @Bindable
  protected PassengerData passenger;

  @Bindable
  protected ZalnoTroViewModel detail;

  protected PassengerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView nameLabel, AppCompatTextView phoneLabel,
      AppCompatTextView emailLabel, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameLabel = nameLabel;
    this.phoneLabel = phoneLabel;
    this.emailLabel = emailLabel;
    this.container = container;
  }
}
