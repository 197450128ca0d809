/*
 * Two R.drawable ids under shorter names, values unchanged.
 */
package hotel;

import app.nordavio.android.R;

public final class DrawableIds {
    public static final int disabledIcon = R.drawable.disabled_icon;
    public static final int enabledIcon = R.drawable.enabled_icon;
}
