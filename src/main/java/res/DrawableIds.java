/*
 * Gives the inactive_background drawable id the camel-case name inactiveBackground.
 */
package res;

import app.nordavio.android.R;

public final class DrawableIds {
    public static final int inactiveBackground = R.drawable.inactive_background;
}
