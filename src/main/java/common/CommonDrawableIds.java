/*
 * Exposes two drawable resource ids under short names.
 */
package common;

import app.nordavio.android.R;

public final class CommonDrawableIds {
    public static final int defaultIcon = R.drawable.default_icon;
    public static final int highlightedIcon = R.drawable.highlighted_icon;
}
