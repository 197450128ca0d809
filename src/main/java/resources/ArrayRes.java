/*
 * Exposes the raldeTecIntervals array id; the raldeTec strings are in ConfirmationTextRes.
 */
package resources;

import app.nordavio.android.R;

public final class ArrayRes {
    public static final int raldeTecIntervals = R.array.raldeTecIntervals;
}
