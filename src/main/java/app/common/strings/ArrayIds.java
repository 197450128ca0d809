/*
 * Holds array ids as reassignable public static ints: seven literals fixed in source, then five
 * named fields.
 */
package app.common.strings;

import app.nordavio.android.R;

public abstract class ArrayIds {
    /**
     * The seven literals are consecutive values, with array01 the lowest.
     */
    public static int array01 = 2130903040;
    public static int array02 = 2130903041;
    public static int array03 = 2130903042;
    public static int array04 = 2130903043;
    public static int array05 = 2130903044;
    public static int array06 = 2130903045;
    public static int array07 = 2130903046;

    /**
     * Named fields copy R.array values once, when the class initializes.
     */
    public static int daysOfWeek = R.array.daysOfWeek;
    public static int monthNames = R.array.monthNames;
    public static int months = R.array.months;
    public static int weekDayNames = R.array.weekDayNames;
    public static int weekdayDateMonthNames = R.array.weekdayDateMonthNames;
}
