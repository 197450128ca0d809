/*
 * Abstract data-binding holder for a layout with a TabLayout and a ViewPager2, exposed as final
 * fields, plus a HomeFlightViewModel kept in mPresenter for a subclass to set.
 */
package presentation.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import home.flights.HomeFlightViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  protected HomeFlightViewModel mPresenter;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.pager = pager;
  }
}
