/*
 * Abstract data-binding holder for a screen built around a WebView. It exposes nine views as final
 * fields: a header with a close image and title, a share image, an icon, a footer, a button, a
 * Lottie loading animation and the web view itself. An AppUpdateViewModel in mViewModel supplies
 * the data a subclass binds into them.
 */
package presentation.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.di.modules.AppUpdateViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WebContentBinding extends ViewDataBinding {
  @NonNull
  public final DefaultAppButton button;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * The subclass sets this through setViewModel, which registers the model for property-change
   * events before storing it.
   */
  protected AppUpdateViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass; the constructor only stores them.
   */
  protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAppButton button, AppCompatImageView closeImage, AppCompatImageView shareImage,
      LinearLayout headerLayout, LottieAnimationView loadingAnimation, LinearLayout footerLayout,
      AppCompatImageView iconImage, AppCompatTextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.headerLayout = headerLayout;
    this.loadingAnimation = loadingAnimation;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.webView = webView;
  }
}
