/*
 * Exposes the numberedMonths array id; the months array id is in resource.AppArrays.
 */
package resources;

import app.nordavio.android.R;

public final class AppArrays {
    public static final int numberedMonths = R.array.numberedMonths;
}
