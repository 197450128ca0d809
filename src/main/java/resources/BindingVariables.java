/*
 * Inherits the BR ids; all and value both equal _all, and VIEW_MODEL equals viewModel.
 */
package resources;

import app.nordavio.android.BR;

public class BindingVariables extends BR {
  public static final int all = _all;
  public static final int value = _all;
  public static final int VIEW_MODEL = viewModel;
}
