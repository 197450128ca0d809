/*
 * View-binding wrapper for a layout whose root is a FrameLayout holding a child view and a
 * RelativeLayout. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and hands the root to bind. bind looks up both children by id and throws as soon as
 * one is absent, so a returned binding always has both views.
 */
package presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class RelativeFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View innerView;

  @NonNull
  public final RelativeLayout container;

  private RelativeFrameBinding(@NonNull FrameLayout rootView, @NonNull View innerView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.innerView = innerView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.relative_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFrameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first missing child with id still holding that child's id, so
    // the message names the view that was not found; the root itself must be a FrameLayout, since
    // it is cast to one.
    missingId: {
      id = R.id.innerView;
      View innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new RelativeFrameBinding((FrameLayout) rootView, innerView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
