/*
 * Copies ten R.string ids under their exact resource names for use from the resource package.
 */
package resource;

import app.nordavio.android.R;

public final class AppStrings {
    public static final int ONE_WAY = R.string.ONE_WAY;
    public static final int PASSENGERS_COUNT = R.string.PASSENGERS_COUNT;
    public static final int PAST_AND_CANCELED_BOOKINGS = R.string.PAST_AND_CANCELED_BOOKINGS;
    /**
     * PERSON and PERSONS are two separate string ids rather than one plurals entry, so the caller
     * chooses which one to load.
     */
    public static final int PERSON = R.string.PERSON;
    public static final int PERSONS = R.string.PERSONS;
    public static final int ROUND_TRIP = R.string.ROUND_TRIP;
    public static final int TICKET_DOWNLOAD_FAILED = R.string.TICKET_DOWNLOAD_FAILED;
    public static final int TO = R.string.TO;
    public static final int UPCOMING_BOOKINGS = R.string.UPCOMING_BOOKINGS;
    public static final int order_number = R.string.order_number;
}
