/*
 * Empty subclass that makes R.id's constants reachable under this name.
 */
package constants;

import app.nordavio.android.R;

public final class BindingIds extends R.id {
}
