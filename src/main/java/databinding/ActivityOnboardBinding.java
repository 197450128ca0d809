/*
 * Holds the onboarding screen's pager, page indicator and two buttons as final fields, plus a slot
 * for its OnboardActivityViewModel. A subclass's setViewModel stores the model. getViewModel
 * returns it, or null before it is set.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.nordavio.home.presentation.screen.onboarding.viewmodel.OnboardActivityViewModel;
import com.google.android.material.button.MaterialButton;
import onboard.PageIndicatorView;

/**
 * Views of the onboarding layout: the pages' pager, its indicator and the two buttons under it.
 */
public abstract class ActivityOnboardBinding extends ViewDataBinding {
  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  protected OnboardActivityViewModel mViewModel;

  /**
   * The views arrive already resolved and are kept as given. None of them is created here.
   */
  protected ActivityOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView pageIndicator, MaterialButton primaryButton, MaterialButton secondaryButton,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable OnboardActivityViewModel viewModel);

  @Nullable
  public OnboardActivityViewModel getViewModel() {
    return mViewModel;
  }
}
