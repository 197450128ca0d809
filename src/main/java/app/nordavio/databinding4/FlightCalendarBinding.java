/*
 * Abstract data-binding base for a flight results layout. The layout combines a header calendar, a
 * results RecyclerView, a fragment container, a Compose view, a Lottie animation, a progress
 * indicator, several text labels and an action button. It holds final references to 29 views plus
 * a protected FlightSearchResultViewModel slot for a subclass to fill. The constructor only
 * forwards obj, view and i to ViewDataBinding and stores each view argument in its field. Its one
 * real contract is therefore the order in which a subclass passes those views.
 */
package app.nordavio.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.passenger.viewmodel.FlightSearchResultViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.date_selector.calendar.HeaderCalendarView;
import app.nordavio.databinding2.CompositeViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FlightCalendarBinding extends androidx.databinding.ViewDataBinding {

  public final DefaultAppButton actionButton;

  public final AppCompatImageView backIcon;

  public final RelativeLayout bottomBar;

  public final AppCompatImageView closeIcon;

  public final ConstraintLayout constraintRoot;

  public final FrameLayout contentFrame;

  public final AppCompatTextView dateLabel;

  public final AppCompatTextView durationLabel;

  public final View emptyView;

  public final FragmentContainerView fragmentContainer;

  public final FrameLayout footerFrame;

  public final RelativeLayout footerBar;

  public final HeaderCalendarView headerCalendar;

  public final AppCompatImageView infoIcon;

  public final LottieAnimationView loadingAnimation;

  public final AppCompatTextView priceLabel;

  public final LinearLayout priceContainer;

  public final LinearProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final AppCompatTextView returnDateLabel;

  public final View separatorView;

  public final AppCompatTextView stopsLabel;

  public final LinearLayout summaryContainer;

  public final AppCompatTextView subtitleView;

  /**
   * Typed as CompositeViewHolder from the databinding2 package; it is stored like the plain views,
   * and nothing here sets it up or attaches listeners.
   */
  public final CompositeViewHolder toolbarBinding;

  public final AppCompatTextView titleView;

  public final View overlayView;

  /**
   * Jetpack Compose host embedded in this view hierarchy; this class only keeps the reference and
   * sets no content on it.
   */
  public final ComposeView composeView;

  public final AppCompatTextView baggageLabel;

  /**
   * Protected so that a subclass can assign and read it; this class never sets it, so it is null
   * until a subclass does.
   */
  protected FlightSearchResultViewModel viewModel;

  /**
   * Arguments of the same type are told apart only by position. The eight text views go in order
   * to titleView, subtitleView, dateLabel, returnDateLabel, priceLabel, durationLabel, stopsLabel
   * and baggageLabel. The three image views go to closeIcon, backIcon and infoIcon, and the extra
   * View arguments to separatorView, overlayView and emptyView. The frame, relative and linear
   * layout pairs become contentFrame/footerFrame, bottomBar/footerBar and
   * priceContainer/summaryContainer. Reordering a parameter silently swaps views.
   */
  protected FlightCalendarBinding(Object obj, View view, int i, FrameLayout frameLayout,
      HeaderCalendarView headerCalendarView, View view2, FragmentContainerView fragmentContainerView,
      AppCompatTextView appCompatTextView, DefaultAppButton defaultAppButton,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
      LottieAnimationView lottieAnimationView, CompositeViewHolder compositeViewHolder,
      AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout,
      LinearProgressIndicator linearProgressIndicator, View view3, RecyclerView recyclerView,
      View view4, ComposeView composeView, LinearLayout linearLayout, LinearLayout linearLayout2,
      ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView3,
      AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
      AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6,
      AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8,
      FrameLayout frameLayout2, RelativeLayout relativeLayout2) {
    // obj, view and i go straight to ViewDataBinding; nothing else is done with them here.
    super(obj, view, i);
    this.contentFrame = frameLayout;
    this.headerCalendar = headerCalendarView;
    this.separatorView = view2;
    this.fragmentContainer = fragmentContainerView;
    this.titleView = appCompatTextView;
    this.actionButton = defaultAppButton;
    this.closeIcon = appCompatImageView;
    this.backIcon = appCompatImageView2;
    this.loadingAnimation = lottieAnimationView;
    this.toolbarBinding = compositeViewHolder;
    this.subtitleView = appCompatTextView2;
    this.bottomBar = relativeLayout;
    this.progressIndicator = linearProgressIndicator;
    this.overlayView = view3;
    this.recyclerView = recyclerView;
    this.emptyView = view4;
    this.composeView = composeView;
    this.priceContainer = linearLayout;
    this.summaryContainer = linearLayout2;
    this.constraintRoot = constraintLayout;
    this.infoIcon = appCompatImageView3;
    this.dateLabel = appCompatTextView3;
    this.returnDateLabel = appCompatTextView4;
    this.priceLabel = appCompatTextView5;
    this.durationLabel = appCompatTextView6;
    this.stopsLabel = appCompatTextView7;
    this.baggageLabel = appCompatTextView8;
    this.footerFrame = frameLayout2;
    this.footerBar = relativeLayout2;
  }
}
