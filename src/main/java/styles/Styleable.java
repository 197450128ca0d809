/*
 * Re-exports the counterView attribute array and its title and subtitle attribute indices for
 * TypedArray lookups.
 */
package styles;

import app.nordavio.android.R;

public final class Styleable {
    public static final int[] counterView = R.styleable.counterView;
    public static final int counterViewTitle = R.styleable.counterView_counterViewTitle;
    public static final int counterViewSubtitle = R.styleable.counterView_counterViewSubtitle;
}
