/*
 * Gives five R.drawable ids shorter names for the flight screens; each constant holds the same int
 * as its R.drawable entry, so either may be passed.
 */
package flight;

import app.nordavio.android.R;

public final class FlightUiDrawableIds {
    public static final int afternoonIcon = R.drawable.afternoon_icon;
    public static final int earlyMorningIcon = R.drawable.early_morning_icon;
    public static final int morningIcon = R.drawable.morning_icon;
    public static final int nightIcon = R.drawable.night_icon;
    public static final int selectedBackground = R.drawable.selected_background;
}
