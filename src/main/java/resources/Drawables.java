/*
 * Exposes two drawable ids, ic_lower_03 and ic_lower_21, under their resource names.
 */
package resources;

import app.nordavio.android.R;

public final class Drawables {
    public static final int ic_lower_03 = R.drawable.ic_lower_03;
    public static final int ic_lower_21 = R.drawable.ic_lower_21;
}
