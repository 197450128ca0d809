/*
 * Gives three inherited data-binding field ids constant-style names.
 */
package change;

import app.nordavio.android.BR;

public class FieldChange extends BR {
  public static final int ADULT_COUNT = adultCount;
  public static final int CHILD_COUNT = childCount;
  public static final int INFANT_COUNT = infantCount;
}
