/*
 * Holds four literal ints and eight font ids copied from R.font, all as reassignable public static
 * ints.
 */
package app.common.strings;

import app.nordavio.android.R;

public abstract class IntegerIds {
    public static int integer01 = 2131296256;
    public static int integer02 = 2131296257;
    public static int integer03 = 2131296258;
    public static int integer04 = 2131296259;

    /**
     * Several fields alias one font: boldFont and fontBold read R.font.bold, three read
     * R.font.medium, two read R.font.regular, and semiboldFont reads R.font.heavy.
     */
    public static int boldFont = R.font.bold;
    public static int fontBold = R.font.bold;
    public static int fontMedium = R.font.medium;
    public static int fontRegular = R.font.regular;
    public static int lightFont = R.font.regular;
    public static int mediumFont = R.font.medium;
    public static int pickerFont = R.font.medium;
    public static int semiboldFont = R.font.heavy;
}
