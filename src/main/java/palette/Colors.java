/*
 * Copies four color resource ids, for the counter and for price reductions, into int constants
 * equal to their R.color fields.
 */
package palette;

import app.nordavio.android.R;

public final class Colors {
    public static final int counterBackground = R.color.counterBackground;
    public static final int counterIconDisabled = R.color.counterIconDisabled;
    public static final int counterIconEnabled = R.color.counterIconEnabled;
    public static final int priceReduction = R.color.priceReduction;
}
