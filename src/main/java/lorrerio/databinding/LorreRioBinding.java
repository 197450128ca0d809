/*
 * Abstract data binding for a search results screen: it holds final public references to the
 * layout's container, two recycler views, card, icons, animation, progress widgets, action button,
 * divider, texts, rows and footer, plus the SearchResultViewModel variable. The constructor only
 * stores the views the subclass casts from its mapped slots. mViewModel is written by the subclass
 * setter and read when bindings run or clicks arrive.
 */
package lorrerio.databinding;

import app.nordavio.databinding2.CompositeViewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import searchresult.SearchResultViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class LorreRioBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Holds the result of CompositeViewHolder.bind on a mapped view, not the view itself.
   */
  @NonNull
  public final CompositeViewHolder needHelpContainer;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final DefaultAppButton actionButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final RelativeLayout footer;

  /**
   * Null until a view model is set; the subclass checks it for null before reading or calling it.
   */
  protected SearchResultViewModel mViewModel;

  /**
   * Every view argument is stored as is; none is checked for null here.
   */
  protected LorreRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView recyclerView, MaterialCardView cardView,
      RecyclerView secondRecycler, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      LottieAnimationView lottie, CompositeViewHolder needHelpContainer,
      MaterialProgressBar progressBar, DefaultAppButton actionButton,
      LinearProgressIndicator progressIndicator, View divider, AppCompatTextView titleText,
      AppCompatTextView subtitleText, LinearLayoutCompat firstRow, LinearLayoutCompat secondRow,
      AppCompatTextView priceText, RelativeLayout footer) {
    // _localFieldCount sizes the base's table of observed objects, indexed by the local field ids
    // the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.secondRecycler = secondRecycler;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.lottie = lottie;
    this.needHelpContainer = needHelpContainer;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.progressIndicator = progressIndicator;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.priceText = priceText;
    this.footer = footer;
  }
}
