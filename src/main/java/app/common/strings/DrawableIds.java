package app.common.strings;

/**
 * In the Lower group, suffix order is not value order. Odd-numbered drawableLower fields rise from
 * 2131230903 to 2131231168, even-numbered ones from 2131231255 to 2131231495. All drawableUpper
 * values, 2131231180 to 2131231251, fall between those two runs. Sorting by value therefore puts
 * the odd Lower fields first, then the Upper group, then the even Lower fields.
 */
public abstract class DrawableIds {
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
     * Each odd field here is followed by an even one from the higher run, as drawableLower01 is
     * followed by drawableLower02 at 2131231255.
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
    public static int drawableLower52 = 2131231495;
}
