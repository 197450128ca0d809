/*
 * Re-exports the DefaultAppButton styleable array and the index of its color attribute from R.
 */
package attrs;

import app.nordavio.android.R;

public final class Styleable {
    public static final int[] DefaultAppButton = R.styleable.DefaultAppButton;
    public static final int DefaultAppButton_color = R.styleable.DefaultAppButton_color;
}
