/*
 * Re-exports the months array resource id for use from this package.
 */
package sf;

import app.nordavio.android.R;

public final class ArrayRes {
    public static final int months = R.array.months;
}
