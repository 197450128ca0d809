/*
 * Empty R.id subclass; every view id is inherited unchanged.
 */
package lorrerio.binding;

import app.nordavio.android.R;

public final class ViewIds extends R.id {
}
