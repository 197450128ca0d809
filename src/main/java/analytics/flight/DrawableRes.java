/*
 * Copies active and inactive drawable ids for the destination, extra and swap icons, plus one
 * normal icon, into constants. The class holds no logic and no state.
 */
package analytics.flight;

import app.nordavio.android.R;

public final class DrawableRes {
    public static final int destinationActiveIcon = R.drawable.destination_active_icon;
    public static final int destinationInactiveIcon = R.drawable.destination_inactive_icon;
    public static final int extraActiveIcon = R.drawable.extra_active_icon;
    public static final int extraInactiveIcon = R.drawable.extra_inactive_icon;
    public static final int iconNormal = R.drawable.icon_normal;
    public static final int swapActiveIcon = R.drawable.swap_active_icon;
    public static final int swapInactiveIcon = R.drawable.swap_inactive_icon;
}
