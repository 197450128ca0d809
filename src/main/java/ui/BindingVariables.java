/*
 * Inherits the BR binding ids and republishes _all as all.
 */
package ui;

import app.nordavio.android.BR;

public class BindingVariables extends BR {
  public static final int all = _all;
}
