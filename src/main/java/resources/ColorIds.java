/*
 * Holds thirteen R.color ids under their resource names. They cover calendar day states, error
 * boxes, tooltips, emphasis and muted text, and a three-step price scale.
 */
package resources;

import app.nordavio.android.R;

public final class ColorIds {
    public static final int calendarBackground = R.color.calendarBackground;
    public static final int dayDisabled = R.color.dayDisabled;
    public static final int dayText = R.color.dayText;
    public static final int emphasis = R.color.emphasis;
    public static final int errorBackground = R.color.errorBackground;
    public static final int errorStroke = R.color.errorStroke;
    public static final int muted = R.color.muted;
    /**
     * priceBest, priceDefault and priceWorst are three separate colors, and the code that ranks a
     * price picks one of them.
     */
    public static final int priceBest = R.color.priceBest;
    public static final int priceDefault = R.color.priceDefault;
    public static final int priceWorst = R.color.priceWorst;
    public static final int tooltipBackground = R.color.tooltipBackground;
    public static final int tooltipText = R.color.tooltipText;
    public static final int white = R.color.white;
}
