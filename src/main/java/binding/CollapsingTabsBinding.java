/*
 * Holds the header, tab, pager and text views of one inflated layout as public final fields, plus
 * the bound SelbeVanViewModel, so a screen can reach the views directly. The constructor stores
 * each view it receives, and CollapsingTabsBindingImpl passes them in after finding them in the
 * inflated tree.
 */
package binding;

import app.nordavio.common.presentation.widget.LoadableImageView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import alnolix.SelbeVanViewModel;
import app.nordavio.databinding2.CompositeViewHolder;

/**
 * Base type holding the views of the collapsing header layout with tabs and pager. The Impl
 * subclass fills every field once in the constructor and binds SelbeVanViewModel to them.
 */
public abstract class CollapsingTabsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView ctaCompose;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ComposeView compositeHolder;

  /**
   * Wraps a located view rather than being a widget itself; the Impl builds it with
   * CompositeViewHolder.bind and passes null when that view is absent from the bindings array.
   */
  @NonNull
  public final CompositeViewHolder needHelpContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Null until setViewModel in CollapsingTabsBindingImpl assigns it; that subclass reads it on
   * each binding pass and in each click callback.
   */
  protected SelbeVanViewModel viewModel;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final LoadableImageView coverImage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are matched by position, and their order differs from the field order, so any change
   * here must be mirrored in the Impl's super call.
   */
  protected CollapsingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, ComposeView ctaCompose,
      AppCompatTextView tvTitle, LoadableImageView coverImage, AppCompatImageView backIcon,
      CompositeViewHolder needHelpContainer, ComposeView compositeHolder, AppCompatImageView closeIcon,
      AppCompatTextView subtitleText, TabLayout tabLayout, AppCompatTextView priceText,
      AppCompatTextView ratingText, ViewPager2 viewPager) {
    // _localFieldCount sets how many observer slots the base binding reserves; the Impl passes 6,
    // one per tracked source.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.ctaCompose = ctaCompose;
    this.backIcon = backIcon;
    this.compositeHolder = compositeHolder;
    this.needHelpContainer = needHelpContainer;
    this.tvTitle = tvTitle;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.coverImage = coverImage;
    this.viewPager = viewPager;
  }
}
