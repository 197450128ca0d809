/*
 * Looks up three required child views under a ConstraintLayout root and keeps them as fields for
 * direct access. bind is the only way to build an instance; it checks each view in turn and stops
 * at the first one that is absent.
 */
package databinding.identification;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ids.ViewIds;

public final class CompactFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  private CompactFormBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in requiredId, so a break leaves requiredId naming the view
   * that was missing. For example, if firstView is found but secondView is not, the message
   * carries the resource name of ViewIds.secondView, and thirdView is never looked up. A root that
   * is not a ConstraintLayout fails the cast with ClassCastException, even when all three views
   * exist.
   */
  public static @NonNull CompactFormBinding bind(@NonNull View rootView) {
    int requiredId;
    missingId: {
      requiredId = ViewIds.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, requiredId);
      if (firstView == null) {
        break missingId;
      }
      requiredId = ViewIds.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, requiredId);
      if (secondView == null) {
        break missingId;
      }
      requiredId = ViewIds.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, requiredId);
      if (thirdView == null) {
        break missingId;
      }
      return new CompactFormBinding((ConstraintLayout) rootView, firstView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
