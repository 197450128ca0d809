/*
 * Exposes the months array resource id from R in the resource package.
 */
package resource;

import app.nordavio.android.R;

public final class AppArrays {
    public static final int months = R.array.months;
}
