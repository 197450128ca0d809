/*
 * Re-exposes BR ids: all and dirtyId both hold _all, and variableId holds viewModel.
 */
package analytics.flight;

import app.nordavio.android.BR;

public class BindingIds extends BR {
  public static final int all = _all;
  public static final int dirtyId = _all;
  public static final int variableId = viewModel;
}
