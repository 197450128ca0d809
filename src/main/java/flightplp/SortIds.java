/*
 * Empty R.id subclass through which every inherited view id resolves unchanged.
 */
package flightplp;

import app.nordavio.android.R;

public final class SortIds extends R.id {
}
