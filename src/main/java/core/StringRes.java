/*
 * Exposes the string ids for the flash toggle, the permission-denied text and the positive button.
 */
package core;

import app.nordavio.android.R;

public final class StringRes {
    public static final int flashOff = R.string.flashOff;
    public static final int flashOn = R.string.flashOn;
    public static final int permissionDeniedText = R.string.permissionDeniedText;
    public static final int positiveButtonText = R.string.positiveButtonText;
}
