/*
 * Holds the twelve references of the result screen plus a RaldeTecViewModel slot, as public final
 * fields set once in the constructor. The constructor hands the binding component, root and local
 * field count on to ViewDataBinding. No observation, dirty tracking or click handling happens
 * here, so subclasses supply all binding logic.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.priceview.PriceView;

import mapper.RaldeTecViewModel;

/**
 * Abstract holder for the result layout's views and its RaldeTecViewModel. switchRow and
 * summaryBinding hold other binding objects rather than views. The constructor arguments are
 * positional, so a subclass must pass them in the declared order. viewModel is null until a
 * subclass assigns it.
 */
public abstract class ResultBaseBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Protected and without a setter in this class, so only subclass code can change it.
   */
  protected RaldeTecViewModel viewModel;

  public final DefaultAppButton actionButton;

  public final ComposeView composeView;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconView;

  public final SwitchRowBinding switchRow;

  public final LinearLayoutCompat optionsContainer;

  public final BookingSummaryBaseBinding summaryBinding;

  public final ScrollView scrollView;

  public final LinearLayoutCompat footerContainer;

  public final PriceView priceView;

  public final AppCompatTextView titleView;

  public final ConstraintLayout contentLayout;

  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAppButton actionButton, ComposeView composeView, ConstraintLayout rootLayout,
      AppCompatImageView iconView, SwitchRowBinding switchRow, LinearLayoutCompat optionsContainer,
      BookingSummaryBaseBinding summaryBinding, ScrollView scrollView,
      LinearLayoutCompat footerContainer, PriceView priceView, AppCompatTextView titleView,
      ConstraintLayout contentLayout) {
    // _localFieldCount sizes the base class's table of observed sources, one entry per local field
    // id the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored unchanged, without null checks, so a null passed by a subclass stays
    // null in the public field.
    this.actionButton = actionButton;
    this.composeView = composeView;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.switchRow = switchRow;
    this.optionsContainer = optionsContainer;
    this.summaryBinding = summaryBinding;
    this.scrollView = scrollView;
    this.footerContainer = footerContainer;
    this.priceView = priceView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
  }
}
