/*
 * Exposes BR's ids; value, despite its name, equals BR._all.
 */
package ids;

import app.nordavio.android.BR;

public class BindingVariables extends BR {
  public static final int value = _all;
}
