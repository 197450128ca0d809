/*
 * Renames four BR binding ids; each holds the same int as the BR field it copies.
 */
package flightplp;

import app.nordavio.android.BR;

public class FilterEvent extends BR {
  public static final int durationMinutes = returnVisible;
  public static final int departureTimes = departureTimeVisible;
  public static final int showAllAirlines = stopAllVisible;
  public static final int showAllAirports = sortVisible;
}
