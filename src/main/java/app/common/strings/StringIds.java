/*
 * Holds string and color ids as reassignable public static ints: 15 upper and 26 lower literals
 * fixed in source, then 37 named fields copied when the class initializes, 30 from R.color and 7
 * from R.string. Both kinds are plain ints, so only the R class named in each initializer tells a
 * color id from a string id.
 */
package app.common.strings;

import app.nordavio.android.R;

public abstract class StringIds {
    /**
     * Upper literals rise from stringUpper01 to stringUpper15 in short runs, with 03 to 05, 08 to
     * 10 and 13 to 15 each consecutive; every upper value lies above every lower one.
     */
    public static int stringUpper01 = 2131100515;
    public static int stringUpper02 = 2131100516;
    public static int stringUpper03 = 2131100519;
    public static int stringUpper04 = 2131100520;
    public static int stringUpper05 = 2131100521;
    public static int stringUpper06 = 2131100526;
    public static int stringUpper07 = 2131100531;
    public static int stringUpper08 = 2131100545;
    public static int stringUpper09 = 2131100546;
    public static int stringUpper10 = 2131100547;
    public static int stringUpper11 = 2131100561;
    public static int stringUpper12 = 2131100562;
    public static int stringUpper13 = 2131100573;
    public static int stringUpper14 = 2131100574;
    public static int stringUpper15 = 2131100575;
    /**
     * Lower literals also rise throughout; stringLower01 to stringLower06 are six consecutive
     * values, as are stringLower19 to stringLower24, with a wide jump between stringLower18 and
     * stringLower19.
     */
    public static int stringLower01 = 2131099675;
    public static int stringLower02 = 2131099676;
    public static int stringLower03 = 2131099677;
    public static int stringLower04 = 2131099678;
    public static int stringLower05 = 2131099679;
    public static int stringLower06 = 2131099680;
    public static int stringLower07 = 2131099714;
    public static int stringLower08 = 2131099735;
    public static int stringLower09 = 2131099806;
    public static int stringLower10 = 2131099809;
    public static int stringLower11 = 2131099812;
    public static int stringLower12 = 2131099813;
    public static int stringLower13 = 2131099814;
    public static int stringLower14 = 2131099815;
    public static int stringLower15 = 2131099818;
    public static int stringLower16 = 2131099821;
    public static int stringLower17 = 2131099822;
    public static int stringLower18 = 2131099824;
    public static int stringLower19 = 2131100496;
    public static int stringLower20 = 2131100497;
    public static int stringLower21 = 2131100498;
    public static int stringLower22 = 2131100499;
    public static int stringLower23 = 2131100500;
    public static int stringLower24 = 2131100501;
    public static int stringLower25 = 2131100506;
    public static int stringLower26 = 2131100508;

    /**
     * Named fields are in character-code order of their names, mixing R.color and R.string
     * entries, so a field's position does not say which R class it reads.
     */
    public static int activeColor = R.color.activeColor;
    /**
     * afternoon, earlyMorning, morning and night read R.string, unlike the color fields around
     * them.
     */
    public static int afternoon = R.string.afternoon;
    public static int buttonTextColor = R.color.buttonTextColor;
    public static int colorHighlight = R.color.colorHighlight;
    public static int ctaBackground = R.color.ctaBackground;
    public static int defaultTextColor = R.color.defaultTextColor;
    public static int disabledButtonColor = R.color.disabledButtonColor;
    public static int disabledColor = R.color.disabledColor;
    public static int earlyMorning = R.string.earlyMorning;
    public static int errorColor = R.color.errorColor;
    public static int errorTooltipBackground = R.color.errorTooltipBackground;
    public static int errorTooltipText = R.color.errorTooltipText;
    public static int futureStepLabel = R.color.futureStepLabel;
    public static int inactiveIconColor = R.color.inactiveIconColor;
    /**
     * input_stroke_empty through input_stroke_focused keep the resource's underscores and read
     * four separate R.color entries.
     */
    public static int input_stroke_empty = R.color.input_stroke_empty;
    public static int input_stroke_error = R.color.input_stroke_error;
    public static int input_stroke_filled = R.color.input_stroke_filled;
    public static int input_stroke_focused = R.color.input_stroke_focused;
    public static int loadingTextColor = R.color.loadingTextColor;
    public static int morning = R.string.morning;
    public static int nextStepLabel = R.color.nextStepLabel;
    public static int night = R.string.night;
    public static int primaryColor = R.color.primaryColor;
    public static int progressTint = R.color.progressTint;
    public static int reachedStepLabel = R.color.reachedStepLabel;
    public static int screenBackground = R.color.screenBackground;
    /**
     * The three stringPriceDetailPage fields read same-named R.string entries; with the four above
     * they make up all seven string ids in this group.
     */
    public static int stringPriceDetailPageAddressTitle = R.string.stringPriceDetailPageAddressTitle;
    public static int stringPriceDetailPageCartTitle = R.string.stringPriceDetailPageCartTitle;
    public static int stringPriceDetailPageOrderTitle = R.string.stringPriceDetailPageOrderTitle;
    public static int strokeColorDisabled = R.color.strokeColorDisabled;
    public static int strokeColorEnabled = R.color.strokeColorEnabled;
    public static int successColor = R.color.successColor;
    /**
     * text_color_underlined and text_view_background_secondary keep their underscores; both read
     * R.color.
     */
    public static int text_color_underlined = R.color.text_color_underlined;
    public static int text_view_background_secondary = R.color.text_view_background_secondary;
    public static int tooltipBackground = R.color.tooltipBackground;
    public static int tooltipText = R.color.tooltipText;
    public static int upcomingStepLabel = R.color.upcomingStepLabel;
}
