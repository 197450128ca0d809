/*
 * Adds nothing to BR. Its binding ids are reachable through this name.
 */
package feature;

import app.nordavio.android.BR;

public class BindingVariables extends BR {
}
