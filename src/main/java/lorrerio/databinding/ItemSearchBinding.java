/*
 * View binding for a search list item: a LinearLayoutCompat root holding two image views and a
 * text view, found by id. inflate inflates the item layout unattached, adds it to parent when
 * asked and hands the root to bind. bind looks up the three children in order and returns the
 * binding only if all are present.
 */
package lorrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorrerio.binding.LayoutIds;
import lorrerio.binding.ViewIds;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView label;

  private ItemSearchBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatTextView label) {
    this.root = root;
    this.icon = icon;
    this.arrow = arrow;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView makes attaching depend on the flag; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.itemSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the first missing child; e.g. if icon
    // is found but arrow is not, the exception names the arrow id.
    int id;
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayoutCompat) rootView, icon, arrow, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
