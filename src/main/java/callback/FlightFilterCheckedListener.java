/*
 * Forwards the list of selected times of day from a DepartureTimesGroup to a CheckedHandler with a
 * fixed source id. The handler receives the same list object, typed as a raw List, so its element
 * type is not checked on that side.
 */
package callback;

import app.nordavio.flight_plp.presentation.entity.DepartureTime;
import app.nordavio.flight_plp.presentation.widget.DepartureTimesGroup;

import java.util.List;

public final class FlightFilterCheckedListener implements DepartureTimesGroup.DepartureTimesListener {
    final int sourceId;
    final CheckedHandler listener;

    public interface CheckedHandler {
        void onSelectedTimesChanged(int sourceId, List times);
    }

    public FlightFilterCheckedListener(CheckedHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTimeSelected(List<? extends DepartureTime.TimeOfDay> times) {
        this.listener.onSelectedTimesChanged(this.sourceId, times);
    }
}
