/*
 * Builds a plain view binding for the loading layout. It inflates the layout into a required
 * parent and looks up the avatar image, the failed image and the SpinKitView progress view by id.
 * bind checks each of these views and either returns a binding holding all three or throws naming
 * the first one that is missing.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class LoadingBinding implements ViewBinding {
  private final View root;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivFailed;

  public final SpinKitView loading;

  private LoadingBinding(View root, AppCompatImageView ivAvatar,
      AppCompatImageView ivFailed, SpinKitView loading) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivFailed = ivFailed;
    this.loading = loading;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static LoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated into it and attached to
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the layout. bind therefore searches from the
    // parent, and getRoot later returns the parent, not the inflated layout.
    inflater.inflate(LayoutIds.loading, parent);
    return bind(parent);
  }

  /**
   * The required views are checked in a fixed order. At the first null from ViewBindings.findChildViewById, id still holds
   * that view's id, so the exception names exactly the view that was missing.
   */
  public static LoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.loadingLeftIcon;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.loadingRightIcon;
      AppCompatImageView ivFailed = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = ViewIds.loadingProgress;
      SpinKitView loading = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new LoadingBinding(rootView, ivAvatar, ivFailed, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
