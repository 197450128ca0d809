/*
 * Builds a plain view binding for the profile layout. inflate creates the layout without attaching
 * it, adds it to the parent on request, and calls bind. bind looks up the avatar image, the three
 * text views, the two rows and the right panel by id, in a fixed order. It stops at the first
 * missing view and throws with that view's resource name; otherwise it returns a binding holding
 * them all.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class ProfileBinding implements ViewBinding {
  private final FrameLayout root;

  public final AppCompatImageView ivRemove;

  public final AppCompatTextView nameView;

  public final AppCompatTextView phoneView;

  public final AppCompatTextView emailView;

  public final LinearLayout vgSetDate;

  public final LinearLayout vgHasDate;

  public final FrameLayout leftPanel;

  public final FrameLayout vgAddReturnDate;

  private ProfileBinding(FrameLayout root, AppCompatImageView ivRemove,
      AppCompatTextView nameView, AppCompatTextView phoneView,
      AppCompatTextView emailView, LinearLayout vgSetDate,
      LinearLayout vgHasDate, FrameLayout leftPanel,
      FrameLayout vgAddReturnDate) {
    this.root = root;
    this.ivRemove = ivRemove;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.emailView = emailView;
    this.vgSetDate = vgSetDate;
    this.vgHasDate = vgHasDate;
    this.leftPanel = leftPanel;
    this.vgAddReturnDate = vgAddReturnDate;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand lets getRoot return the
    // inflated FrameLayout itself. parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the view that was not found.
    missingId: {
      id = ViewIds.profileAvatar;
      AppCompatImageView ivRemove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = ViewIds.profileName;
      AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.profilePhone;
      AppCompatTextView phoneView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = ViewIds.profileEmail;
      AppCompatTextView emailView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = ViewIds.profileFirstRow;
      LinearLayout vgSetDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgSetDate == null) {
        break missingId;
      }

      id = ViewIds.profileSecondRow;
      LinearLayout vgHasDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHasDate == null) {
        break missingId;
      }

      // leftPanel is not looked up by id. It is the root view cast to FrameLayout, so leftPanel
      // and getRoot() return the same object, and a root of another type fails here with
      // ClassCastException rather than the missing-view exception.
      FrameLayout leftPanel = (FrameLayout) rootView;

      id = ViewIds.profileRightPanel;
      FrameLayout vgAddReturnDate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddReturnDate == null) {
        break missingId;
      }

      return new ProfileBinding((FrameLayout) rootView, ivRemove, nameView, phoneView, emailView,
          vgSetDate, vgHasDate, leftPanel, vgAddReturnDate);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
