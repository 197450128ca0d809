/*
 * Inherits every BR binding id and offers _all under the name all.
 */
package res;

import app.nordavio.android.BR;

public class BindingVariables extends BR {
  public static final int all = _all;
}
