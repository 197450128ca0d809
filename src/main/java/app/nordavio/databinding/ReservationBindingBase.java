/*
 * Holds sixteen public, final view references for a reservation layout and a protected
 * PaymentOptionsViewModel slot, with no behaviour of its own. A subclass supplies every view
 * through the constructor, which assigns each argument to the field of the same name. Fields are
 * declared both above and below the constructor. Because they are all final, each must be assigned
 * there and only there.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.payment.PaymentOptionsViewModel;

/**
 * Being abstract, this class is instantiated only through a concrete subclass that supplies the
 * views and the rebinding logic.
 */
public abstract class ReservationBindingBase extends ViewDataBinding {
  @NonNull
  public final DefaultAppButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat headerContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView priceList;

  @NonNull
  public final LinearLayoutCompat subtitleContainer;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Argument order is fixed: a subclass must pass the views in exactly this sequence, which is
   * also the order of assignment below.
   */
  protected ReservationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAppButton actionButton, AppCompatImageView iconImage,
      LinearLayoutCompat headerContainer, AppCompatTextView titleText, RecyclerView priceList,
      LinearLayoutCompat subtitleContainer, AppCompatTextView subtitleText, View divider,
      CoordinatorLayout coordinatorRoot, AppCompatTextView messageText, FrameLayout contentFrame,
      View separator, AppCompatTextView amountText, AppCompatTextView statusText,
      ConstraintLayout rootLayout, LinearLayoutCompat bottomContainer) {
    // The local field count tells ViewDataBinding how many observable sources the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.priceList = priceList;
    this.subtitleContainer = subtitleContainer;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.coordinatorRoot = coordinatorRoot;
    this.messageText = messageText;
    this.contentFrame = contentFrame;
    this.separator = separator;
    this.amountText = amountText;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
    this.bottomContainer = bottomContainer;
  }

  /**
   * Declared after the constructor but still assigned in it, like every field from here down.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  /**
   * Only subclasses set or read this field.
   */
  @Nullable
  protected PaymentOptionsViewModel viewModel;
}
