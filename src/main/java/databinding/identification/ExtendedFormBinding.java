/*
 * Binds a form root that holds three plain views, two included copies of the compact form and a
 * fourth view, checking each in a fixed order. Each include is first found as a view and then
 * handed to CompactFormBinding.bind, so this binding exposes nested bindings instead of raw
 * include roots. The first absent view ends the lookup with a NullPointerException that names its
 * resource.
 */
package databinding.identification;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ids.ViewIds;

public final class ExtendedFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  /**
   * The two include fields are separate CompactFormBinding objects over different subtrees, even
   * though each finds views with the same IDs inside its own include.
   */
  @NonNull
  public final CompactFormBinding firstInclude;

  @NonNull
  public final CompactFormBinding secondInclude;

  @NonNull
  public final View fourthView;

  /**
   * bind fills this with the root view itself rather than a separate child, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  private ExtendedFormBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView,
      @NonNull CompactFormBinding firstInclude, @NonNull CompactFormBinding secondInclude,
      @NonNull View fourthView, @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.fourthView = fourthView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ExtendedFormBinding bind(@NonNull View rootView) {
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
      requiredId = ViewIds.firstInclude;
      View firstInclude = ViewBindings.findChildViewById(rootView, requiredId);
      if (firstInclude == null) {
        break missingId;
      }
      // If a view is missing inside the include, CompactFormBinding.bind throws its own exception.
      // That throw passes straight out of this method, because only the labeled break is handled
      // below.
      CompactFormBinding binding_firstInclude = CompactFormBinding.bind(firstInclude);
      requiredId = ViewIds.secondInclude;
      View secondInclude = ViewBindings.findChildViewById(rootView, requiredId);
      if (secondInclude == null) {
        break missingId;
      }
      CompactFormBinding binding_secondInclude = CompactFormBinding.bind(secondInclude);
      requiredId = ViewIds.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, requiredId);
      if (fourthView == null) {
        break missingId;
      }
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;
      return new ExtendedFormBinding((ConstraintLayout) rootView, firstView, secondView, thirdView, binding_firstInclude, binding_secondInclude, fourthView, bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
