/*
 * Keeps Android style ids in public static int fields: a few literals that match the number in
 * their own name, then fields copied from R.style entries of the same name. The fields are not
 * final, so one write anywhere changes what every later reader sees.
 */
package app.common.strings;

import app.nordavio.android.R;

// Raw Android resource ids.
public abstract class ResourceIdsSecondary {

    public static int resId2132017460 = 2132017460;
    public static int resId2132017459 = 2132017459;
    public static int resId2132017154 = 2132017154;

    public static int resId2132017465 = 2132017465;
    public static int resId2132017452 = 2132017452;
    public static int resId2132017466 = 2132017466;

    public static int resId2132017467 = 2132017467;

    public static int resId2132017473 = 2132017473;

    public static int resId2132017484 = 2132017484;
    public static int resId2132017485 = 2132017485;

    /**
     * Each of these values comes from R.style. Pass them where a theme or style id is expected,
     * not to a string lookup.
     */
    public static int AppCompatAlertDialogStyleCenterButtons = R.style.AppCompatAlertDialogStyleCenterButtons;
    public static int alertDialogTheme = R.style.alertDialogTheme;
    public static int bottomSheetTheme = R.style.bottomSheetTheme;
    public static int buttonTextAppearance = R.style.buttonTextAppearance;
    public static int counterTextStyle = R.style.counterTextStyle;
    public static int regularDayText = R.style.regularDayText;
    public static int tabTextAppearance = R.style.tabTextAppearance;
    public static int weekendDayText = R.style.weekendDayText;
}
