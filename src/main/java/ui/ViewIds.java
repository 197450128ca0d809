/*
 * Inherits every R.id view id so callers can reach them through this class.
 */
package ui;

import app.nordavio.android.R;

public final class ViewIds extends R.id {
}
