/*
 * Exposes five color resource ids from R under the same short names.
 */
package common;

import app.nordavio.android.R;

public final class ColorIds {
    public static final int disabled = R.color.disabled;
    public static final int highlight = R.color.highlight;
    public static final int lineActive = R.color.lineActive;
    public static final int lineInactive = R.color.lineInactive;
    public static final int title = R.color.title;
}
