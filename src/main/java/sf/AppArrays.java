/*
 * Re-exports the children age array resource id as a constant of this package.
 */
package sf;

import app.nordavio.android.R;

public final class AppArrays {
    public static final int childrenAge = R.array.childrenAge;
}
