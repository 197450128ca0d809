/*
 * Binds the searchField layout by view lookup rather than by binding expressions. inflate builds
 * the view tree, and bind finds the four required children by id and wraps them together with the
 * root. bind fails fast with a NullPointerException naming the first id it cannot find, so a
 * layout missing any of them never yields a partly filled binding.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class SearchFieldBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatEditText etContent;

  public final AppCompatImageView imageView;

  public final View divider;

  public final AppCompatTextView titleView;

  public final ConstraintLayout container;

  private SearchFieldBinding(ConstraintLayout rootView, AppCompatEditText etContent,
      AppCompatImageView imageView, View divider, AppCompatTextView titleView,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imageView = imageView;
    this.divider = divider;
    this.titleView = titleView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout parameters but not attached here; when attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.searchField, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFieldBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the view
    // that was missing.
    missingId: {
      id = ViewIds.etContent;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // container is the root itself; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SearchFieldBinding((ConstraintLayout) rootView, etContent, imageView, divider,
          titleView, container);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
