/*
 * Exposes the divider colour resource id as a constant for other modules.
 */
package app.common.strings;

import app.nordavio.android.R;

public final class ColorIds {
    public static final int dividerColor = R.color.dividerColor;
}
