/*
 * Reaches all R.id view ids through inheritance under this class name.
 */
package analytics.flight;

import app.nordavio.android.R;

public final class IdRes extends R.id {
}
