package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.ybq.android.spinkit.SpinKitView;

import U1.a_2;
import U1.b_2;
import resources.LayoutIds;
import resources.ViewIds;

public final class LoadingBinding implements a_2 {
  private final View root;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final SpinKitView progressView;

  private LoadingBinding(View root, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, SpinKitView progressView) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.progressView = progressView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The layout is inflated straight into parent, so parent is also the root that bind receives. A
   * null parent is rejected before anything is inflated.
   */
  public static LoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.loading, parent);
    return bind(parent);
  }

  /**
   * The required views are checked in a fixed order. At the first null from b_2.a, id still holds
   * that view's id, so the exception names exactly the view that was missing.
   */
  public static LoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.loadingLeftIcon;
      AppCompatImageView leftIcon = (AppCompatImageView) b_2.a(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.loadingRightIcon;
      AppCompatImageView rightIcon = (AppCompatImageView) b_2.a(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.loadingProgress;
      SpinKitView progressView = (SpinKitView) b_2.a(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // rootView itself becomes the binding root.
      return new LoadingBinding(rootView, leftIcon, rightIcon, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
