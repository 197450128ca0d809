/*
 * View binding for the departure_times layout, holding four DepartureTimeView children under a
 * ConstraintLayout root. inflate always inflates without attaching, adds the root to the parent
 * only when asked, and hands the root to bind. bind looks up each child by id and either builds
 * the binding or throws with the name of the first id it could not find.
 */
package app.nordavio.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.nordavio.flight_plp.presentation.widget.DepartureTimeView;
import resources.LayoutIds;
import resources.ViewIds;

public final class DepartureTimesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DepartureTimeView dtAfternoon;

  public final DepartureTimeView dtNight;

  public final DepartureTimeView dtEarlyMorning;

  public final DepartureTimeView dtMorning;

  private DepartureTimesBinding(ConstraintLayout rootView,
      DepartureTimeView dtAfternoon,
      DepartureTimeView dtNight,
      DepartureTimeView dtEarlyMorning,
      DepartureTimeView dtMorning) {
    this.rootView = rootView;
    this.dtAfternoon = dtAfternoon;
    this.dtNight = dtNight;
    this.dtEarlyMorning = dtEarlyMorning;
    this.dtMorning = dtMorning;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DepartureTimesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the inflated root, not the parent,
    // as bind's argument; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.departure_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DepartureTimesBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so dtAfternoon comes from third_departure_time, dtNight from
    // fourth, dtEarlyMorning from first and dtMorning from second.
    missingId: {
      id = ViewIds.third_departure_time;
      DepartureTimeView dtAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (dtAfternoon == null) {
        break missingId;
      }

      id = ViewIds.fourth_departure_time;
      DepartureTimeView dtNight = ViewBindings.findChildViewById(rootView, id);
      if (dtNight == null) {
        break missingId;
      }

      id = ViewIds.first_departure_time;
      DepartureTimeView dtEarlyMorning = ViewBindings.findChildViewById(rootView, id);
      if (dtEarlyMorning == null) {
        break missingId;
      }

      id = ViewIds.second_departure_time;
      DepartureTimeView dtMorning = ViewBindings.findChildViewById(rootView, id);
      if (dtMorning == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DepartureTimesBinding((ConstraintLayout) rootView, dtAfternoon,
          dtNight, dtEarlyMorning, dtMorning);
    }
    // id still holds the failed lookup's id, which is turned into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
