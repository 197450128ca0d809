/*
 * Empty R.id subclass; inherited ids are reachable through it unchanged.
 */
package material;

import app.nordavio.android.R;

public final class Ids extends R.id {
}
