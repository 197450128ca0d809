/*
 * Collects dimension ids as reassignable public static ints, one group written as literals and one
 * copied from R.dimen when the class initializes.
 */
package app.common.strings;

import app.nordavio.android.R;

public abstract class DimenIds {
    /**
     * The literals rise from dimen01 to dimen12 with uneven gaps; dimen04 and dimen05, and dimen07
     * and dimen08, are adjacent values.
     */
    public static int dimen01 = 2131165265;
    public static int dimen02 = 2131165270;
    public static int dimen03 = 2131165273;
    public static int dimen04 = 2131165806;
    public static int dimen05 = 2131165807;
    public static int dimen06 = 2131166006;
    public static int dimen07 = 2131166026;
    public static int dimen08 = 2131166027;
    public static int dimen09 = 2131166029;
    public static int dimen10 = 2131166031;
    public static int dimen11 = 2131166042;
    public static int dimen12 = 2131166065;

    /**
     * dimen_11 keeps the name of the R.dimen entry it reads and is a different field from the
     * literal dimen11.
     */
    public static int airlineLogoSize = R.dimen.airlineLogoSize;
    public static int bottomSheetInset = R.dimen.bottomSheetInset;
    public static int calendarHorizontalPadding = R.dimen.calendarHorizontalPadding;
    public static int cardElevation = R.dimen.cardElevation;
    public static int cardElevationWithShadow = R.dimen.cardElevationWithShadow;
    public static int checkMarkMargin = R.dimen.checkMarkMargin;
    public static int dimen_11 = R.dimen.dimen_11;
    public static int expandableContentPadding = R.dimen.expandableContentPadding;
    public static int iconPadding = R.dimen.iconPadding;
    public static int marginHorizontal = R.dimen.marginHorizontal;
    public static int marginMin = R.dimen.marginMin;
    public static int sheetBottomSpace = R.dimen.sheetBottomSpace;
}
