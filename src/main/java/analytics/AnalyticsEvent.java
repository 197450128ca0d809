/*
 * Fixed catalogue of analytics event kinds, each enum constant carrying a readable label string
 * that is set once in the constructor. Callers pick a constant and read its label through
 * getEvent, so the label, not the constant's name(), is the text passed on. Blank lines group the
 * constants loosely by area, and the grouping has no effect on behaviour.
 */
package analytics;

public enum AnalyticsEvent
{
    /**
     * Labels are free text and are not derived from the constant names. Renaming a constant leaves
     * its label unchanged, and changing a label changes the returned string with no compile-time
     * signal.
     */
    LAND_ON_PLP("Land on PLP"),
    LAND_ON_PDP("Land on PDP"),
    LAND_ON_PASSENGERS_PAGE("Land on Passengers Page"),
    ADD_PASSENGER("Add Passenger"),
    LAND_ON_ORDER_CONFIRMATION("Land on Order Confirmation"),
    ORDER_CONFIRMATION("Order Confirmation"),
    PAYMENT("Payment"),
    FINAL_VOUCHER("Final Voucher"),
    WHATSAPP_SUPPORT("Whatsapp Support"),
    VIEW_TRIP_VOUCHER("View Trip Voucher"),

    /**
     * Profile entries start their label with "Profile-", which lets them be grouped by that
     * prefix. The separators after the prefix vary, for example Profile-Help-Center versus
     * Profile-Add Passenger.
     */
    PROFILE_LOGOUT("Profile-Logout"),
    PROFILE_TERMS_AND_CONDITIONS("Profile-Terms And Conditions"),
    PROFILE_POLICY("Profile-Policy"),
    PROFILE_ABOUT("Profile-About"),
    PROFILE_HELP_CENTER("Profile-Help-Center"),
    PROFILE_CONTACT_US("Profile-Contact-Us"),
    PROFILE_ADD_PASSENGER("Profile-Add Passenger"),
    PROFILE_SUPPORT_FORM_SUBMITION("Profile-Support Form Submition"),
    PROFILE_SUPPORT_EMAIL("Profile-Support Email"),
    UPDATE_LANGUAGE("Update Language"),
    CAROUSEL_CLICK("Carousel Click"),
    AUTH_SUCCESS("Auth Success"),
    UPDATE_PROFILE_INFO("Update Profile Info"),
    UPDATE_MOBILE_NO("Update Mobile NO"),

    /**
     * From here on, capitalisation varies between labels, for example "Land on" versus "Tap On".
     * getEvent returns these exact characters, so any text comparison against a label must use the
     * same casing.
     */
    LOGGED_ERROR("Logged Error"),
    NETWORK_LAYER_ERROR("Network Layer Error"),
    PLP_RESULTS_LOADED("PLP Results Loaded"),
    TAP_ON_OFFLINE_PLP_CARD("Tap On Offline PLP Card"),
    TOGGLE_TRIP_DIRECTION("Toggle Trip Direction"),
    LAND_ON_AUTH("Land on Auth"),
    TAP_ON_SKIP_AUTH("Tap on Skip Auth"),
    LAND_ON_OTP("Land on OTP"),
    LAND_ON_PAYMENT("Land on Payment"),
    LAND_ON_OTP_OPTIONS("Land on OTP Options"),
    TAP_ON_BLOCKED_PLP_CARD("Tap on Blocked PLP Card"),
    APP_ON_BACKGROUND("App on Background"),
    TAP_ON_SEARCH_ITEM("Tap on Search Item"),
    TAP_ON_PDP_POLICY("Tap on PDP Policy"),
    TAP_ON_PDP_TERMS("Tap on PDP Terms"),
    LAND_ON_PASSENGER_FORM("Land on Passenger Form"),
    PASSENGER_SAVED("Passenger Saved"),
    TAP_ON_SCAN_PASSPORT("Tap on Scan Passport"),
    SCAN_RESULT("Scan Result"),
    PASSENGER_SELECTED("Passenger Selected"),
    TEMP_AIRPORT_SEARCH("Temp Airport Search"),
    LAND_ON_SORT_AND_FILTER("Land on Sort-Filter"),
    SORT_FILTER("Sort-Filter"),
    NO_CITY_AIRPORT_FOUND("No City/Airport Found"),
    CONFIRM_OTP_ERROR("Confirm Otp Error"),
    AVAILABLE_EXPIRED("Available Expired"),
    TAP_ON_BANNER("Tap On Banner"),
    LAND_ON_CHECKOUT_COD("Land on COD"),
    LAND_ON_ADDRESSES("Land on Addresses"),
    TAP_ON_ADD_NEW_ADDRESS("Tap on Add New Address"),
    LAND_ON_MAP("Land on Map"),
    ADDRESS_LOCATION_SAVED("Address Location Saved"),
    LAND_ON_ADDRESS_FORM("Land on Address Form"),
    ADDRESS_SAVED("Address Saved"),
    SELECT_ADDRESS("Select Address"),
    TAP_ON_ADD_PROMO_CODE("Tap on Add Promo Code"),
    SUBMIT_PROMO_CODE("Submit Promo Code"),
    LAND_ON_IN_OFFICE_PAYMENT_INFO("Land on In-Office Payment Info"),
    REQUEST_FOR_PAYING_ONLINE("Request for Paying Online"),
    GATEWAY_OPENED("Gateway Opened"),
    LAND_ON_ADD_PASSENGER_OPTIONS("Land on Add Passenger Options"),
    LAND_ON_SUPPORT_OPTIONS("Land on Support Options"),
    TAP_ON_SUPPORT_OPTIONS("Tap on Support Options"),
    LAND_ON_UPDATE("Land on Update"),
    TAP_ON_UPDATE_OPTION("Tap on Update Option"),
    TAP_ON_REFRESH_CAPTCHA("Tap on Refresh Captcha"),

    /**
     * Most hotel entries start their label with "Hotel", but several hotel-flow constants below do
     * not, so the prefix alone does not pick out this group.
     */
    HOTEL_LAND_ON_PLP("Hotel Land on PLP"),
    HOTEL_PLP_RESULT_LOADED("Hotel PLP result Loaded"),
    HOTEL_LAND_ON_PDP("Hotel Land on PDP"),
    HOTEL_ROOM_RESULT_LOADED("Hotel Room Result Loaded"),
    HOTEL_CHANGE_TAB_IN_PDP("Hotel Change Tab in PDP"),
    /**
     * The constant name and its label differ here. Code refers to TAB_ON_FENDARO_SECTION, while
     * getEvent yields the Hotel PDP Section label.
     */
    TAB_ON_FENDARO_SECTION("Tab on Hotel PDP Section"),
    LAND_ON_HOTEL_EDIT_SEARCH_QUERY("Land on Hotel Edit Search Query"),
    SELECT_HOTEL_ROOM("Select Hotel Room"),
    HOTEL_SLIDER_USE("Hotel Slider Use"),
    HOTEL_LAND_ON_PASSENGERS_PAGE("Hotel Land on Passengers Page"),
    HOTEL_ADD_PASSENGER("Hotel Add Passenger"),
    /**
     * This label ends in a trailing space, and getEvent returns that space as part of the string.
     */
    LAND_ON_LEAD_GUEST("Land on Lead Guest "),
    HOTEL_ORDER_CONFIRMATION("Hotel Order Confirmation"),
    LATE_CHECK_IN_ADDED("Late Check-in Added"),
    HOTEL_LAND_ON_PAYMENT("Hotel Land on Payment"),
    HOTEL_PAYMENT("Hotel Payment"),
    HOTEL_AVAILABLE_EXPIRED("Hotel Available Expired"),
    HOTEL_FINAL_VOUCHER("Hotel Final Voucher"),
    HOTEL_QUICK_ACCESS("Hotel Quick Access"),
    HOTEL_OPEN_SEARCH_MODULE("Hotel Open Search Module"),
    HOTEL_DESTINATION_ITEM_SEARCH_START("Hotel Destination Item Search Start"),
    NO_CITY_HOTEL_FOUND("No City/Hotel Found"),
    HOTEL_TAP_ON_SEARCH_ITEM("Hotel Tap on Search Item"),
    LAND_ON_MY_TRIPS("Land on My Trips"),
    MY_TRIPS_RESULT_LOADED("My Trips Result Loaded"),
    VIEW_HOTEL_VOUCHER("View Hotel Voucher"),
    CURRENCY_CHANGED("Currency Changed"),
    LAND_ON_CHANGE_CURRENCY("Land on Change Currency"),
    LAND_ON_ON_TIME_DETAILS("Land on On-Time Details"),
    HOTEL_LAND_ON_SORT_FILTER("Hotel Land on Sort-Filter"),
    HOTEL_SORT_FILTER_APPLIED("Hotel Sort-Filter Applied"),
    HOTEL_TAP_ON_RESET_FILTER("Hotel Tap on Reset Filter"),
    TAP_ON_PAYMENT_ACCORDION("Tap on Payment Accordion"),
    TAP_ON_AIRLINE_BANNER("Tap on Airlines Banner"),
    CLICK_ON_RATE_YOUR_FLIGHTS("Click on Rate Your Flights"),
    VIEW_RATE_YOUR_FLIGHT_PAGE("View Rate Your Flight Page"),
    SUBMIT_FLIGHT_RATE("Submit Flight Rate"),
    CLICK_ON_SHARE_BUTTON("Click On Share Button"),
    CLICK_ON_PROVIDER_LINK("Click On Provider Link (in-app)"),
    TAP_ON_SING_IN_OPTION("Tap on Sign-in Option"),

    PWA_COMPLETION_TIME("PWA Completion Time"),
    PRICE_CALENDAR_LOADED("Price Calendar Loaded"),
    FLIGHT_TAP_ON_RECENT_SEARCH("Flight Tap on Recent Search"),
    USER_LOCATION_STATS("User Location Stats"),
    LAND_ON_CHOOSE_USERNAME("Land on Choose Username"),
    SUCCESS_COMMUNITY_USERNAME("Success Community Username"),
    TAP_ON_SHARE_COMMUNITY_BUTTON("Tap on Share Community Button"),
    OPEN_APP("Open App"),
    LAND_ON_ONBOARDING("Land on Onboarding"),
    TAP_ON_SKIP_ONBOARDING("Tap on Skip Onboarding");



    /**
     * Assigned once per constant in the constructor and never changed, so each label is fixed for
     * the life of the process.
     */
    private final String label;

    /**
     * Enum constructors are implicitly private, and this one runs once for each constant when the
     * enum class is initialised.
     */
    AnalyticsEvent(final String label)
    {
        this.label = label;
    }

    /**
     * Returns the label rather than name(): LAND_ON_CHECKOUT_COD.getEvent() yields "Land on COD",
     * not "LAND_ON_CHECKOUT_COD".
     */
    public final String getEvent() {
        return this.label;
    }
}
