package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import U1.a_2;
import U1.b_2;
import resources.LayoutIds;
import resources.ViewIds;

public final class ProfileBinding implements a_2 {
  private final FrameLayout root;

  public final AppCompatImageView avatar;

  public final AppCompatTextView nameView;

  public final AppCompatTextView phoneView;

  public final AppCompatTextView emailView;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final FrameLayout leftPanel;

  public final FrameLayout rightPanel;

  private ProfileBinding(FrameLayout root, AppCompatImageView avatar,
      AppCompatTextView nameView, AppCompatTextView phoneView,
      AppCompatTextView emailView, LinearLayout firstRow,
      LinearLayout secondRow, FrameLayout leftPanel,
      FrameLayout rightPanel) {
    this.root = root;
    this.avatar = avatar;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.emailView = emailView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in order, and id holds the one being checked. The exception therefore names
   * the first view that was not found.
   */
  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.profileAvatar;
      AppCompatImageView avatar = (AppCompatImageView) b_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.profileName;
      AppCompatTextView nameView = (AppCompatTextView) b_2.a(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.profilePhone;
      AppCompatTextView phoneView = (AppCompatTextView) b_2.a(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = ViewIds.profileEmail;
      AppCompatTextView emailView = (AppCompatTextView) b_2.a(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = ViewIds.profileFirstRow;
      LinearLayout firstRow = (LinearLayout) b_2.a(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ViewIds.profileSecondRow;
      LinearLayout secondRow = (LinearLayout) b_2.a(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // leftPanel is not looked up by id; it is the root view cast to FrameLayout. The root must
      // therefore be a FrameLayout or the cast throws ClassCastException, and leftPanel and
      // getRoot() are the same view.
      FrameLayout leftPanel = (FrameLayout) rootView;

      id = ViewIds.profileRightPanel;
      FrameLayout rightPanel = (FrameLayout) b_2.a(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      return new ProfileBinding((FrameLayout) rootView, avatar, nameView, phoneView, emailView,
          firstRow, secondRow, leftPanel, rightPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
