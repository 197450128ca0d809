/*
 * Exposes the active and inactive icon tint color ids.
 */
package commonres;

import app.nordavio.android.R;

public final class ResourceColors {
    public static final int activeIconTint = R.color.activeIconTint;
    public static final int inactiveIconTint = R.color.inactiveIconTint;
}
