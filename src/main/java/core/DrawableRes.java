/*
 * Exposes the flash on and off drawable ids.
 */
package core;

import app.nordavio.android.R;

public final class DrawableRes {
    public static final int flashOff = R.drawable.flash_off;
    public static final int flashOn = R.drawable.flash_on;
}
