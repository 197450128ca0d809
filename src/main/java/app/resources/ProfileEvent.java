/*
 * Gives the viewModel binding id inherited from BR the name ADD_PASSENGER.
 */
package app.resources;

import app.nordavio.android.BR;

public class ProfileEvent extends BR {
  public static final int ADD_PASSENGER = viewModel;
}
