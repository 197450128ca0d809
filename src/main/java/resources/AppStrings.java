/*
 * Re-exposes twenty-nine R.string ids in the resources package, each under its resource's exact
 * name. They are sorted in ASCII order, so upper-case keys come before camel-case ones. A rename
 * in the strings file has to be made here as well, or the R reference stops compiling.
 */
package resources;

import app.nordavio.android.R;

public final class AppStrings {
    public static final int BOOKING_PENDING_DESCRIPTION = R.string.BOOKING_PENDING_DESCRIPTION;
    public static final int BOOKING_PENDING_TITLE = R.string.BOOKING_PENDING_TITLE;
    public static final int CASH_ON_DELIVERY_DESCRIPTION = R.string.CASH_ON_DELIVERY_DESCRIPTION;
    public static final int HOTEL_BOOKED_DESCRIPTION = R.string.HOTEL_BOOKED_DESCRIPTION;
    public static final int HOTEL_BOOKED_TITLE = R.string.HOTEL_BOOKED_TITLE;
    public static final int ISSUE_FAILED_DESCRIPTION = R.string.ISSUE_FAILED_DESCRIPTION;
    public static final int ISSUE_FAILED_TITLE = R.string.ISSUE_FAILED_TITLE;
    public static final int OFFLINE_PAYMENT_TITLE = R.string.OFFLINE_PAYMENT_TITLE;
    /**
     * PASSENGER_COUNT is a different resource from PASSENGERS_COUNT in resource.AppStrings, so the
     * two ids point at different strings.
     */
    public static final int PASSENGER_COUNT = R.string.PASSENGER_COUNT;
    public static final int PAY_AT_OFFICE_DESCRIPTION = R.string.PAY_AT_OFFICE_DESCRIPTION;
    public static final int SELECT_COUNTRY = R.string.SELECT_COUNTRY;
    public static final int SERVER_ERROR = R.string.SERVER_ERROR;
    /**
     * SMS and WHATS_APP each have a matching _OPTION_DESC entry here, and ConfirmationTextRes
     * holds the icons for the same two options.
     */
    public static final int SMS = R.string.SMS;
    public static final int SMS_OPTION_DESC = R.string.SMS_OPTION_DESC;
    public static final int SOMETHING_WENT_WRONG = R.string.SOMETHING_WENT_WRONG;
    public static final int VOUCHER_OFFLINE_SUCCESSFULL_DESC = R.string.VOUCHER_OFFLINE_SUCCESSFULL_DESC;
    public static final int VOUCHER_OFFLINE_SUCCESSFULL_TITLE = R.string.VOUCHER_OFFLINE_SUCCESSFULL_TITLE;
    public static final int WHATSAPP_OPTION_DESC = R.string.WHATSAPP_OPTION_DESC;
    public static final int WHATS_APP = R.string.WHATS_APP;
    public static final int durationLabel = R.string.durationLabel;
    public static final int flightPaymentTitle = R.string.flightPaymentTitle;
    /**
     * general_error, SOMETHING_WENT_WRONG and ConfirmationTextRes.genericError are three distinct
     * ids, each pointing at its own string.
     */
    public static final int general_error = R.string.general_error;
    public static final int hotelNightsTitle = R.string.hotelNightsTitle;
    public static final int nightsFormat = R.string.nightsFormat;
    public static final int offlinePaymentSuccessDescription = R.string.offlinePaymentSuccessDescription;
    public static final int offlinePaymentSuccessTitle = R.string.offlinePaymentSuccessTitle;
    public static final int showLess = R.string.showLess;
    public static final int showMore = R.string.showMore;
    public static final int username_title = R.string.username_title;
}
