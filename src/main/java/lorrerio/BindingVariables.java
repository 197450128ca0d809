/*
 * Empty BR subclass; every binding id is reachable through it unchanged.
 */
package lorrerio;

import app.nordavio.android.BR;

public class BindingVariables extends BR {
}
