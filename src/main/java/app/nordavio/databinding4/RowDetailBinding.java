/*
 * View binding for the row_detail layout: an icon and two text views inside a RelativeLayout root.
 * inflate adds the inflated root to the parent only on request and passes it to bind. bind looks
 * up icon, primary_text and secondary_text in that order and throws with the resource name of the
 * first one not found.
 */
package app.nordavio.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class RowDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  public final RelativeLayout container;

  private RowDetailBinding(RelativeLayout rootView, AppCompatImageView icon,
      AppCompatTextView title, AppCompatTextView subtitle, RelativeLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching happens on the next line, so
    // bind always receives the row's own root.
    View root = inflater.inflate(LayoutIds.row_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // title is read from primary_text and subtitle from secondary_text.
      id = ViewIds.primary_text;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.secondary_text;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // container is not a separate child but the root itself, so container and getRoot() return
      // the same RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RowDetailBinding((RelativeLayout) rootView, icon, title, subtitle, container);
    }
    // Reached only through a break; id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
