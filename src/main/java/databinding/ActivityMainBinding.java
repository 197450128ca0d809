/*
 * Holds the launcher screen's views as final fields set once at construction, plus a slot for the
 * MainViewModel the layout binds to. A subclass implements setViewModel to store the model in
 * mViewModel. getViewModel reads it back and returns null until the first call.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import viewmodel.MainViewModel;

/**
 * Views of the launcher layout: the home WebView under the splash overlay with its logo, loading
 * animation and version text.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView ivSplashLogo;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final WebView webView;

  /**
   * Written only through a subclass's setViewModel. Null until then.
   */
  protected MainViewModel mViewModel;

  /**
   * The caller supplies views already found in _root, and they are stored as given. The first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatImageView ivSplashLogo, FrameLayout loading,
      LottieAnimationView loadingAnimation, ConstraintLayout splash, AppCompatTextView tvVersion,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.ivSplashLogo = ivSplashLogo;
    this.loading = loading;
    this.loadingAnimation = loadingAnimation;
    this.splash = splash;
    this.tvVersion = tvVersion;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
