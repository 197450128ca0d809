/*
 * Names two colour resource ids; each equals its R.color entry exactly.
 */
package homeui;

import app.nordavio.android.R;

public final class ColorRes {
    public static final int futureStepBackground = R.color.futureStepBackground;
    public static final int nextStepBackground = R.color.nextStepBackground;
}
