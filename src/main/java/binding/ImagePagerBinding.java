/*
 * Exposes the background image, list, two texts and image pager of one inflated layout as public
 * final fields, along with a SelbeVanViewModel field that starts as null. The constructor stores
 * each view passed in and hands the observer slot count to the base class.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import alnolix.SelbeVanViewModel;

public abstract class ImagePagerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final RecyclerView itemList;

  protected SelbeVanViewModel viewModel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ViewPager2 imagePager;

  /**
   * Arguments are matched by position, so callers must pass them in this order, which differs from
   * the field order.
   */
  protected ImagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage, RecyclerView itemList, AppCompatTextView titleText,
      AppCompatTextView subtitleText, ViewPager2 imagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imagePager = imagePager;
  }
}
