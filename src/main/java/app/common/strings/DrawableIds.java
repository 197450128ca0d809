/*
 * Maps drawable ids to reassignable public static ints in three groups: 26 upper literals, 52
 * lower literals, and 60 fields copied from R.drawable when the class initializes. The literals
 * are fixed in source while the named fields take whatever the R class holds, and since none is
 * final, any code can overwrite a value that later readers then see.
 */
package app.common.strings;

import app.nordavio.android.R;

public abstract class DrawableIds {
    /**
     * Upper literals rise strictly from drawableUpper01 to drawableUpper26 with uneven gaps, such
     * as three between 01 and 02 and none across 08 to 11 or 20 to 23. Every upper value lies
     * above every odd-numbered lower literal and below every even-numbered one, so no literal
     * repeats.
     */
    public static int drawableUpper01 = 2131231180;
    public static int drawableUpper02 = 2131231183;
    public static int drawableUpper03 = 2131231193;
    public static int drawableUpper04 = 2131231196;
    public static int drawableUpper05 = 2131231198;
    public static int drawableUpper06 = 2131231205;
    public static int drawableUpper07 = 2131231208;
    public static int drawableUpper08 = 2131231209;
    public static int drawableUpper09 = 2131231210;
    public static int drawableUpper10 = 2131231211;
    public static int drawableUpper11 = 2131231212;
    public static int drawableUpper12 = 2131231214;
    public static int drawableUpper13 = 2131231219;
    public static int drawableUpper14 = 2131231221;
    public static int drawableUpper15 = 2131231224;
    public static int drawableUpper16 = 2131231226;
    public static int drawableUpper17 = 2131231228;
    public static int drawableUpper18 = 2131231230;
    public static int drawableUpper19 = 2131231234;
    public static int drawableUpper20 = 2131231239;
    public static int drawableUpper21 = 2131231240;
    public static int drawableUpper22 = 2131231241;
    public static int drawableUpper23 = 2131231242;
    public static int drawableUpper24 = 2131231246;
    public static int drawableUpper25 = 2131231250;
    public static int drawableUpper26 = 2131231251;
    /**
     * Lower literals interleave two rising runs: odd-numbered fields climb from drawableLower01 to
     * drawableLower51, even-numbered ones from drawableLower02 to drawableLower52, and every even
     * value exceeds every odd one. List position is therefore not value order; drawableLower02 is
     * larger than drawableLower03.
     */
    public static int drawableLower01 = 2131230903;
    public static int drawableLower02 = 2131231255;
    public static int drawableLower03 = 2131230905;
    public static int drawableLower04 = 2131231256;
    public static int drawableLower05 = 2131230911;
    public static int drawableLower06 = 2131231257;
    public static int drawableLower07 = 2131230912;
    public static int drawableLower08 = 2131231258;
    public static int drawableLower09 = 2131230920;
    public static int drawableLower10 = 2131231259;
    public static int drawableLower11 = 2131230932;
    public static int drawableLower12 = 2131231260;
    public static int drawableLower13 = 2131230933;
    public static int drawableLower14 = 2131231261;
    public static int drawableLower15 = 2131230960;
    public static int drawableLower16 = 2131231263;
    public static int drawableLower17 = 2131230971;
    public static int drawableLower18 = 2131231264;
    public static int drawableLower19 = 2131230972;
    public static int drawableLower20 = 2131231266;
    public static int drawableLower21 = 2131230994;
    public static int drawableLower22 = 2131231267;
    public static int drawableLower23 = 2131231001;
    public static int drawableLower24 = 2131231282;
    public static int drawableLower25 = 2131231005;
    public static int drawableLower26 = 2131231285;
    /**
     * From here on, odd values move in small steps, with 31 and 33 differing by one, while even
     * values spread wider, with 32 to 34 jumping by 93.
     */
    public static int drawableLower27 = 2131231088;
    public static int drawableLower28 = 2131231289;
    public static int drawableLower29 = 2131231102;
    public static int drawableLower30 = 2131231309;
    public static int drawableLower31 = 2131231128;
    public static int drawableLower32 = 2131231335;
    public static int drawableLower33 = 2131231129;
    public static int drawableLower34 = 2131231428;
    public static int drawableLower35 = 2131231133;
    public static int drawableLower36 = 2131231429;
    public static int drawableLower37 = 2131231136;
    public static int drawableLower38 = 2131231432;
    public static int drawableLower39 = 2131231139;
    public static int drawableLower40 = 2131231446;
    public static int drawableLower41 = 2131231158;
    public static int drawableLower42 = 2131231448;
    public static int drawableLower43 = 2131231159;
    public static int drawableLower44 = 2131231461;
    public static int drawableLower45 = 2131231161;
    public static int drawableLower46 = 2131231466;
    public static int drawableLower47 = 2131231165;
    public static int drawableLower48 = 2131231470;
    public static int drawableLower49 = 2131231167;
    public static int drawableLower50 = 2131231480;
    public static int drawableLower51 = 2131231168;
    /**
     * Holds the largest literal in the file; drawableLower01 holds the smallest.
     */
    public static int drawableLower52 = 2131231495;

    /**
     * Named fields are sorted by name in character-code order, capitals before lower case, so
     * FLIGHT_SHORTCUT_ICON leads and walletIcon ends the group. Most names turn the resource's
     * underscores into camel case; this one is upper-cased instead.
     */
    public static int FLIGHT_SHORTCUT_ICON = R.drawable.flight_shortcut_icon;
    public static int aboutIcon = R.drawable.about_icon;
    public static int activeBackground = R.drawable.active_background;
    public static int activeIcon = R.drawable.active_icon;
    public static int bgError = R.drawable.bg_error;
    public static int bgField = R.drawable.bg_field;
    public static int bgFieldError = R.drawable.bg_field_error;
    public static int bgInputDefault = R.drawable.bg_input_default;
    public static int bgInputFocused = R.drawable.bg_input_focused;
    public static int bgSuccess = R.drawable.bg_success;
    public static int buttonBackground = R.drawable.button_background;
    public static int buttonDisabledBackground = R.drawable.button_disabled_background;
    public static int completedStepBackground = R.drawable.completed_step_background;
    public static int contactUsIcon = R.drawable.contact_us_icon;
    public static int dashedBackground = R.drawable.dashed_background;
    /**
     * dayInRange, dayRangeEnd, dayRangeStart and daySingleSelection each read a separate
     * R.drawable entry, so swapping them changes which resource resolves.
     */
    public static int dayInRange = R.drawable.day_in_range;
    public static int dayRangeEnd = R.drawable.day_range_end;
    public static int dayRangeStart = R.drawable.day_range_start;
    public static int daySingleSelection = R.drawable.day_single_selection;
    public static int departFlightIcon = R.drawable.depart_flight_icon;
    public static int disabledBackground = R.drawable.disabled_background;
    public static int dragHandle = R.drawable.drag_handle;
    public static int dropDownIcon = R.drawable.drop_down_icon;
    public static int enabledBackground = R.drawable.enabled_background;
    /**
     * errorIcon, failureIcon, icError, imageError and imgGenericError each read a different
     * R.drawable entry; none is an alias of another.
     */
    public static int errorIcon = R.drawable.error_icon;
    public static int failureIcon = R.drawable.failure_icon;
    public static int helpCenterIcon = R.drawable.help_center_icon;
    public static int hotelPlaceholder = R.drawable.hotel_placeholder;
    public static int icError = R.drawable.ic_error;
    public static int icSuccess = R.drawable.ic_success;
    /**
     * ic_dismiss through ic_yk_nameplate keep the resource's underscores, while icError and
     * icSuccess just above are camel-cased; search by the R.drawable name to find either form.
     */
    public static int ic_dismiss = R.drawable.ic_dismiss;
    public static int ic_info = R.drawable.ic_info;
    public static int ic_one_way = R.drawable.ic_one_way;
    public static int ic_round_trip = R.drawable.ic_round_trip;
    public static int ic_share = R.drawable.ic_share;
    public static int ic_yk_nameplate = R.drawable.ic_yk_nameplate;
    public static int iconNonRefundable = R.drawable.icon_non_refundable;
    public static int iconNotice = R.drawable.icon_notice;
    public static int iconRefundable = R.drawable.icon_refundable;
    /**
     * imageError and imagePlaceholder read image_ resources, while imgGenericError,
     * imgNoConnection and img_no_result read img_ ones, and img_no_result keeps its underscores.
     */
    public static int imageError = R.drawable.image_error;
    public static int imagePlaceholder = R.drawable.image_placeholder;
    public static int imgGenericError = R.drawable.img_generic_error;
    public static int imgNoConnection = R.drawable.img_no_connection;
    public static int img_no_result = R.drawable.img_no_result;
    public static int inactiveIcon = R.drawable.inactive_icon;
    public static int mibeRioIcon = R.drawable.mibe_rio_icon;
    public static int notificationIcon = R.drawable.notification_icon;
    /**
     * originActiveIcon and originInactiveIcon are separate from activeIcon and inactiveIcon above,
     * each reading its own R.drawable entry.
     */
    public static int originActiveIcon = R.drawable.origin_active_icon;
    public static int originInactiveIcon = R.drawable.origin_inactive_icon;
    public static int pendingIcon = R.drawable.pending_icon;
    public static int processedBackground = R.drawable.processed_background;
    public static int recentSearchIcon = R.drawable.recent_search_icon;
    public static int returnFlightIcon = R.drawable.return_flight_icon;
    public static int selectedBackground = R.drawable.selected_background;
    public static int solroZoIcon = R.drawable.solro_zo_icon;
    /**
     * starEmpty and starFilled read two separate R.drawable entries.
     */
    public static int starEmpty = R.drawable.star_empty;
    public static int starFilled = R.drawable.star_filled;
    public static int successIcon = R.drawable.success_icon;
    public static int unselectedBackground = R.drawable.unselected_background;
    public static int walletIcon = R.drawable.wallet_icon;
}
