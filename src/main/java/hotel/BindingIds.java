/*
 * Exposes BR's ids here and names BR._all, the every-variable id, as all.
 */
package hotel;

import app.nordavio.android.BR;

public class BindingIds extends BR {
  public static final int all = _all;
}
