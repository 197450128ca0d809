/*
 * Declares the typed view fields and the view-model field for the flight search result layout. The
 * subclass constructor fills them once, and its executeBindings reads them. Every view is @NonNull
 * except bottomBar, which is null when slot 11 of the mapped layout holds no view.
 */
package app.nordavio.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.nordavio.common.presentation.widget.priceview.PriceView;

import com.google.android.material.tabs.TabLayout;

import app.nordavio.databinding2.CompositeViewHolder;

import app.vm.FlightPdpViewModel;

public abstract class FlightSearchResultBinding extends ViewDataBinding {
  @Nullable
  public final CompositeViewHolder bottomBar;
  @NonNull
  public final AppCompatImageView closeImage;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final View divider;
  @NonNull
  public final RelativeLayout mainContent;
  @NonNull
  public final ContentLoadingProgressBar progressBar;
  @NonNull
  public final PriceView selectedPrice;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Read by executeBindings and by the click handler in the subclass, and replaced through its
   * setViewModel.
   */
  protected FlightPdpViewModel mViewModel;
  /**
   * _localFieldCount sizes ViewDataBinding's table of observed objects; the subclass passes 6, one
   * per registration slot.
   */
  protected FlightSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImage, CompositeViewHolder bottomBar,
      ContentLoadingProgressBar progressBar, View divider, TabLayout tabLayout,
      FrameLayout contentFrame, PriceView selectedPrice, AppCompatTextView titleText,
      RelativeLayout mainContent, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.bottomBar = bottomBar;
    this.progressBar = progressBar;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.contentFrame = contentFrame;
    this.selectedPrice = selectedPrice;
    this.titleText = titleText;
    this.mainContent = mainContent;
    this.viewpager = viewpager;
  }
}
