/*
 * Keeps a fixed set of Android resource ids in public static int fields, so other code can pass an
 * id to a resource lookup by naming a field here. The fields come in two kinds: numeric literals,
 * whose value matches the digits in their own name, and copies of entries in the generated R
 * class, which carry the same name as that entry. No field reads another, so initialization order
 * has no effect, and the class has no methods or instance state. The fields are not final, so one
 * write anywhere changes what every later reader in the process sees.
 */
package app.common.strings;

import app.nordavio.android.R;

// Raw Android resource ids.
public abstract class ResourceIdsPrimary {

    /**
     * Each literal field stores exactly the number in its name, for example resId2131951665 holds
     * 2131951665. Callers depend on that match, so editing the value without renaming the field,
     * or the other way round, leaves a name that says one id and a field that delivers another.
     * The number is only meaningful against the compiled resource table of this app. If a resource
     * lookup is given an id that the table does not contain, Android's Resources throws
     * Resources.NotFoundException when the lookup runs, not when this class loads.
     */
    public static int resId2131951665 = 2131951665;
    public static int resId2131951767 = 2131951767;
    public static int resId2131951875 = 2131951875;
    public static int resId2131951994 = 2131951994;
    public static int resId2131952101 = 2131952101;
    public static int resId2131952205 = 2131952205;
    public static int resId2131952481 = 2131952481;

    /**
     * Blank lines split the literals into groups, but the grouping has no meaning to the compiler.
     * Inside a group the values rise from top to bottom. In this group they go from 2131951666 to
     * 2131952656. Across groups the first values do not always rise, so a reader searching for a
     * number has to scan every group rather than stop early.
     */
    public static int resId2131951666 = 2131951666;
    public static int resId2131951769 = 2131951769;
    public static int resId2131951876 = 2131951876;
    public static int resId2131951997 = 2131951997;
    public static int resId2131952103 = 2131952103;
    public static int resId2131952206 = 2131952206;
    public static int resId2131952656 = 2131952656;

    /**
     * These are plain static fields, not constants. A reference such as
     * ResourceIdsPrimary.resId2131951667 reads the field at run time and is never inlined into the
     * caller. A write like ResourceIdsPrimary.resId2131951667 = 0 is legal, and every later read
     * anywhere in the process then gets 0 instead of the value its name states.
     */
    public static int resId2131951667 = 2131951667;
    public static int resId2131951770 = 2131951770;
    public static int resId2131951877 = 2131951877;
    public static int resId2131951999 = 2131951999;
    public static int resId2131952106 = 2131952106;
    public static int resId2131952207 = 2131952207;
    public static int resId2131952663 = 2131952663;

    public static int resId2131951668 = 2131951668;
    public static int resId2131951771 = 2131951771;
    public static int resId2131951879 = 2131951879;
    public static int resId2131952000 = 2131952000;
    public static int resId2131952107 = 2131952107;
    public static int resId2131952208 = 2131952208;
    public static int resId2131952682 = 2131952682;

    public static int resId2131951669 = 2131951669;
    public static int resId2131951772 = 2131951772;
    public static int resId2131951880 = 2131951880;
    public static int resId2131952002 = 2131952002;
    public static int resId2131952108 = 2131952108;
    public static int resId2131952213 = 2131952213;
    public static int resId2131952683 = 2131952683;

    /**
     * Every group to this point has seven fields, and this one does too. Nothing in the class
     * counts the fields or loops over them, so adding or removing a literal changes only the
     * callers that name it. To add an id, declare a field whose name suffix and value are the same
     * number.
     */
    public static int resId2131951674 = 2131951674;
    public static int resId2131951773 = 2131951773;
    public static int resId2131951882 = 2131951882;
    public static int resId2131952003 = 2131952003;
    public static int resId2131952109 = 2131952109;
    public static int resId2131952215 = 2131952215;
    public static int resId2131952685 = 2131952685;

    public static int resId2131951675 = 2131951675;
    public static int resId2131951774 = 2131951774;
    public static int resId2131951883 = 2131951883;
    public static int resId2131952004 = 2131952004;
    public static int resId2131952110 = 2131952110;
    public static int resId2131952217 = 2131952217;
    public static int resId2131952686 = 2131952686;

    public static int resId2131951677 = 2131951677;
    public static int resId2131951777 = 2131951777;
    public static int resId2131951884 = 2131951884;
    public static int resId2131952008 = 2131952008;
    public static int resId2131952114 = 2131952114;
    public static int resId2131952219 = 2131952219;
    public static int resId2131952687 = 2131952687;

    public static int resId2131951678 = 2131951678;
    public static int resId2131951778 = 2131951778;
    public static int resId2131951889 = 2131951889;
    public static int resId2131952013 = 2131952013;
    public static int resId2131952115 = 2131952115;
    public static int resId2131952220 = 2131952220;
    public static int resId2131952688 = 2131952688;

    public static int resId2131951680 = 2131951680;
    public static int resId2131951779 = 2131951779;
    public static int resId2131951892 = 2131951892;
    public static int resId2131952015 = 2131952015;
    public static int resId2131952116 = 2131952116;
    public static int resId2131952221 = 2131952221;
    public static int resId2131952689 = 2131952689;

    public static int resId2131951681 = 2131951681;
    public static int resId2131951782 = 2131951782;
    public static int resId2131951893 = 2131951893;
    public static int resId2131952020 = 2131952020;
    public static int resId2131952117 = 2131952117;
    public static int resId2131952224 = 2131952224;
    public static int resId2131952697 = 2131952697;

    /**
     * The values in this group run from 2131951688 to 2131952698. Adjacent groups overlap in range
     * rather than sitting in separate bands, so a value's position in the file says nothing about
     * which other values lie next to it.
     */
    public static int resId2131951688 = 2131951688;
    public static int resId2131951783 = 2131951783;
    public static int resId2131951899 = 2131951899;
    public static int resId2131952022 = 2131952022;
    public static int resId2131952121 = 2131952121;
    public static int resId2131952227 = 2131952227;
    public static int resId2131952698 = 2131952698;

    public static int resId2131951691 = 2131951691;
    public static int resId2131951790 = 2131951790;
    public static int resId2131951901 = 2131951901;
    public static int resId2131952024 = 2131952024;
    public static int resId2131952122 = 2131952122;
    public static int resId2131952230 = 2131952230;
    public static int resId2131952700 = 2131952700;

    public static int resId2131951692 = 2131951692;
    public static int resId2131951793 = 2131951793;
    public static int resId2131951902 = 2131951902;
    public static int resId2131952025 = 2131952025;
    public static int resId2131952123 = 2131952123;
    public static int resId2131952231 = 2131952231;
    public static int resId2131952701 = 2131952701;

    public static int resId2131951694 = 2131951694;
    public static int resId2131951794 = 2131951794;
    public static int resId2131951908 = 2131951908;
    public static int resId2131952029 = 2131952029;
    public static int resId2131952124 = 2131952124;
    public static int resId2131952234 = 2131952234;
    public static int resId2131952702 = 2131952702;

    public static int resId2131951695 = 2131951695;
    public static int resId2131951797 = 2131951797;
    public static int resId2131951910 = 2131951910;
    public static int resId2131952030 = 2131952030;
    public static int resId2131952130 = 2131952130;
    public static int resId2131952239 = 2131952239;
    public static int resId2131952705 = 2131952705;

    public static int resId2131951699 = 2131951699;
    public static int resId2131951801 = 2131951801;
    public static int resId2131951911 = 2131951911;
    public static int resId2131952032 = 2131952032;
    public static int resId2131952136 = 2131952136;
    public static int resId2131952241 = 2131952241;
    public static int resId2131952706 = 2131952706;

    public static int resId2131951700 = 2131951700;
    public static int resId2131951802 = 2131951802;
    public static int resId2131951912 = 2131951912;
    public static int resId2131952033 = 2131952033;
    public static int resId2131952138 = 2131952138;
    public static int resId2131952242 = 2131952242;
    public static int resId2131952711 = 2131952711;

    public static int resId2131951704 = 2131951704;
    public static int resId2131951803 = 2131951803;
    public static int resId2131951919 = 2131951919;
    public static int resId2131952035 = 2131952035;
    public static int resId2131952142 = 2131952142;
    public static int resId2131952243 = 2131952243;
    public static int resId2131952714 = 2131952714;

    public static int resId2131951706 = 2131951706;
    public static int resId2131951804 = 2131951804;
    public static int resId2131951921 = 2131951921;
    public static int resId2131952040 = 2131952040;
    public static int resId2131952143 = 2131952143;
    public static int resId2131952245 = 2131952245;
    public static int resId2131952716 = 2131952716;

    public static int resId2131951707 = 2131951707;
    public static int resId2131951807 = 2131951807;
    public static int resId2131951922 = 2131951922;
    public static int resId2131952042 = 2131952042;
    public static int resId2131952146 = 2131952146;
    public static int resId2131952246 = 2131952246;
    public static int resId2131952731 = 2131952731;

    public static int resId2131951708 = 2131951708;
    public static int resId2131951808 = 2131951808;
    public static int resId2131951923 = 2131951923;
    public static int resId2131952043 = 2131952043;
    public static int resId2131952149 = 2131952149;
    public static int resId2131952247 = 2131952247;
    public static int resId2131952741 = 2131952741;

    public static int resId2131951709 = 2131951709;
    public static int resId2131951809 = 2131951809;
    public static int resId2131951924 = 2131951924;
    public static int resId2131952044 = 2131952044;
    public static int resId2131952150 = 2131952150;
    public static int resId2131952249 = 2131952249;
    public static int resId2131952759 = 2131952759;

    public static int resId2131951710 = 2131951710;
    public static int resId2131951813 = 2131951813;
    public static int resId2131951925 = 2131951925;
    public static int resId2131952045 = 2131952045;
    public static int resId2131952151 = 2131952151;
    public static int resId2131952250 = 2131952250;
    public static int resId2131952770 = 2131952770;

    /**
     * This group has six fields, not seven, and so does the next one. No code relies on groups
     * having a fixed size.
     */
    public static int resId2131951711 = 2131951711;
    public static int resId2131951814 = 2131951814;
    public static int resId2131951930 = 2131951930;
    public static int resId2131952046 = 2131952046;
    public static int resId2131952155 = 2131952155;
    public static int resId2131952251 = 2131952251;

    public static int resId2131951712 = 2131951712;
    public static int resId2131951815 = 2131951815;
    public static int resId2131951932 = 2131951932;
    public static int resId2131952051 = 2131952051;
    public static int resId2131952158 = 2131952158;
    public static int resId2131952252 = 2131952252;

    /**
     * The first value here, 2131951616, is lower than the first value of the opening group,
     * 2131951665. The literals are therefore not sorted by value across the file, only inside each
     * group. Declaration order has no effect on reads, because each initializer is a literal that
     * stands on its own.
     */
    public static int resId2131951616 = 2131951616;
    public static int resId2131951713 = 2131951713;
    public static int resId2131951819 = 2131951819;
    public static int resId2131951937 = 2131951937;
    public static int resId2131952052 = 2131952052;
    public static int resId2131952159 = 2131952159;
    public static int resId2131952253 = 2131952253;

    public static int resId2131951617 = 2131951617;
    public static int resId2131951716 = 2131951716;
    public static int resId2131951823 = 2131951823;
    public static int resId2131951941 = 2131951941;
    public static int resId2131952053 = 2131952053;
    public static int resId2131952161 = 2131952161;
    public static int resId2131952255 = 2131952255;

    public static int resId2131951618 = 2131951618;
    public static int resId2131951719 = 2131951719;
    public static int resId2131951826 = 2131951826;
    public static int resId2131951943 = 2131951943;
    public static int resId2131952054 = 2131952054;
    public static int resId2131952162 = 2131952162;
    public static int resId2131952257 = 2131952257;

    /**
     * Literal fields are resolved by number alone, with no link to a named entry in R. The
     * compiler therefore cannot tell whether a number still exists in the resource table, and a
     * missing id shows up only when a lookup runs.
     */
    public static int resId2131951622 = 2131951622;
    public static int resId2131951721 = 2131951721;
    public static int resId2131951832 = 2131951832;
    public static int resId2131951944 = 2131951944;
    public static int resId2131952056 = 2131952056;
    public static int resId2131952163 = 2131952163;
    public static int resId2131952260 = 2131952260;

    public static int resId2131951628 = 2131951628;
    public static int resId2131951724 = 2131951724;
    public static int resId2131951833 = 2131951833;
    public static int resId2131951946 = 2131951946;
    public static int resId2131952057 = 2131952057;
    public static int resId2131952170 = 2131952170;
    public static int resId2131952292 = 2131952292;

    public static int resId2131951629 = 2131951629;
    public static int resId2131951727 = 2131951727;
    public static int resId2131951836 = 2131951836;
    public static int resId2131951947 = 2131951947;
    public static int resId2131952063 = 2131952063;
    public static int resId2131952171 = 2131952171;
    public static int resId2131952302 = 2131952302;

    public static int resId2131951633 = 2131951633;
    public static int resId2131951733 = 2131951733;
    public static int resId2131951837 = 2131951837;
    public static int resId2131951953 = 2131951953;
    public static int resId2131952068 = 2131952068;
    public static int resId2131952172 = 2131952172;
    public static int resId2131952303 = 2131952303;

    public static int resId2131951634 = 2131951634;
    public static int resId2131951735 = 2131951735;
    public static int resId2131951838 = 2131951838;
    public static int resId2131951956 = 2131951956;
    public static int resId2131952070 = 2131952070;
    public static int resId2131952174 = 2131952174;
    public static int resId2131952356 = 2131952356;

    public static int resId2131951636 = 2131951636;
    public static int resId2131951737 = 2131951737;
    public static int resId2131951839 = 2131951839;
    public static int resId2131951958 = 2131951958;
    public static int resId2131952071 = 2131952071;
    public static int resId2131952175 = 2131952175;
    public static int resId2131952370 = 2131952370;

    public static int resId2131951637 = 2131951637;
    public static int resId2131951740 = 2131951740;
    public static int resId2131951841 = 2131951841;
    public static int resId2131951960 = 2131951960;
    public static int resId2131952074 = 2131952074;
    public static int resId2131952176 = 2131952176;
    public static int resId2131952376 = 2131952376;

    public static int resId2131951638 = 2131951638;
    public static int resId2131951744 = 2131951744;
    public static int resId2131951842 = 2131951842;
    public static int resId2131951968 = 2131951968;
    public static int resId2131952075 = 2131952075;
    public static int resId2131952179 = 2131952179;
    public static int resId2131952377 = 2131952377;

    public static int resId2131951639 = 2131951639;
    public static int resId2131951747 = 2131951747;
    public static int resId2131951846 = 2131951846;
    public static int resId2131951969 = 2131951969;
    public static int resId2131952076 = 2131952076;
    public static int resId2131952180 = 2131952180;
    public static int resId2131952380 = 2131952380;

    public static int resId2131951640 = 2131951640;
    public static int resId2131951749 = 2131951749;
    public static int resId2131951847 = 2131951847;
    public static int resId2131951970 = 2131951970;
    public static int resId2131952077 = 2131952077;
    public static int resId2131952183 = 2131952183;
    public static int resId2131952381 = 2131952381;

    /**
     * The last value in this group, 2131952426, is higher than the last value in the group before
     * it, 2131952381. As in the other groups, the values in a row sit at uneven gaps, so a missing
     * number between two fields does not mean a field was left out.
     */
    public static int resId2131951644 = 2131951644;
    public static int resId2131951750 = 2131951750;
    public static int resId2131951849 = 2131951849;
    public static int resId2131951971 = 2131951971;
    public static int resId2131952079 = 2131952079;
    public static int resId2131952187 = 2131952187;
    public static int resId2131952426 = 2131952426;

    public static int resId2131951645 = 2131951645;
    public static int resId2131951753 = 2131951753;
    public static int resId2131951850 = 2131951850;
    public static int resId2131951972 = 2131951972;
    public static int resId2131952081 = 2131952081;
    public static int resId2131952189 = 2131952189;
    public static int resId2131952428 = 2131952428;

    public static int resId2131951646 = 2131951646;
    public static int resId2131951754 = 2131951754;
    public static int resId2131951853 = 2131951853;
    public static int resId2131951973 = 2131951973;
    public static int resId2131952083 = 2131952083;
    public static int resId2131952191 = 2131952191;
    public static int resId2131952429 = 2131952429;

    public static int resId2131951647 = 2131951647;
    public static int resId2131951755 = 2131951755;
    public static int resId2131951856 = 2131951856;
    public static int resId2131951974 = 2131951974;
    public static int resId2131952084 = 2131952084;
    public static int resId2131952192 = 2131952192;
    public static int resId2131952430 = 2131952430;

    public static int resId2131951648 = 2131951648;
    public static int resId2131951756 = 2131951756;
    public static int resId2131951858 = 2131951858;
    public static int resId2131951975 = 2131951975;
    public static int resId2131952086 = 2131952086;
    public static int resId2131952193 = 2131952193;
    public static int resId2131952434 = 2131952434;

    public static int resId2131951649 = 2131951649;
    public static int resId2131951758 = 2131951758;
    public static int resId2131951860 = 2131951860;
    public static int resId2131951980 = 2131951980;
    public static int resId2131952088 = 2131952088;
    public static int resId2131952194 = 2131952194;
    public static int resId2131952436 = 2131952436;

    public static int resId2131951650 = 2131951650;
    public static int resId2131951759 = 2131951759;
    public static int resId2131951861 = 2131951861;
    public static int resId2131951981 = 2131951981;
    public static int resId2131952089 = 2131952089;
    public static int resId2131952195 = 2131952195;
    public static int resId2131952441 = 2131952441;

    public static int resId2131951652 = 2131951652;
    public static int resId2131951760 = 2131951760;
    public static int resId2131951862 = 2131951862;
    public static int resId2131951982 = 2131951982;
    public static int resId2131952090 = 2131952090;
    public static int resId2131952196 = 2131952196;
    public static int resId2131952457 = 2131952457;

    public static int resId2131951654 = 2131951654;
    public static int resId2131951761 = 2131951761;
    public static int resId2131951863 = 2131951863;
    public static int resId2131951987 = 2131951987;
    public static int resId2131952092 = 2131952092;
    public static int resId2131952197 = 2131952197;
    public static int resId2131952461 = 2131952461;

    public static int resId2131951655 = 2131951655;
    public static int resId2131951762 = 2131951762;
    public static int resId2131951866 = 2131951866;
    public static int resId2131951988 = 2131951988;
    public static int resId2131952095 = 2131952095;
    public static int resId2131952199 = 2131952199;
    public static int resId2131952462 = 2131952462;

    public static int resId2131951656 = 2131951656;
    public static int resId2131951763 = 2131951763;
    public static int resId2131951869 = 2131951869;
    public static int resId2131951989 = 2131951989;
    public static int resId2131952096 = 2131952096;
    public static int resId2131952200 = 2131952200;
    public static int resId2131952463 = 2131952463;

    public static int resId2131951660 = 2131951660;
    public static int resId2131951765 = 2131951765;
    public static int resId2131951871 = 2131951871;
    public static int resId2131951992 = 2131951992;
    public static int resId2131952097 = 2131952097;
    public static int resId2131952202 = 2131952202;
    public static int resId2131952479 = 2131952479;

    /**
     * This is the last group of literals. The values run from 2131951664 to 2131952480. From here
     * down, every field copies its value from an entry in R instead of using a literal.
     */
    public static int resId2131951664 = 2131951664;
    public static int resId2131951766 = 2131951766;
    public static int resId2131951874 = 2131951874;
    public static int resId2131951993 = 2131951993;
    public static int resId2131952100 = 2131952100;
    public static int resId2131952203 = 2131952203;
    public static int resId2131952480 = 2131952480;

    /**
     * From here on, each field takes the value of the R entry with the same name. The value is
     * copied once, when this class is initialized. If the entry is renamed or removed, this line
     * stops compiling, which the literal fields above cannot do. Assigning to this field later
     * changes only this field, and R keeps its own value.
     */
    public static int ADULT = R.string.ADULT;
    /**
     * Java names are case-sensitive, so ADULT and adult further down are separate fields bound to
     * separate R.string entries. The same holds for ADULTS and adults, CHILD and child, and INFANT
     * and infant. Editing one member of such a pair leaves the other unchanged.
     */
    public static int ADULTS = R.string.ADULTS;
    public static int CHILD = R.string.CHILD;
    public static int CHILDREN = R.string.CHILDREN;
    public static int CITY_SUFFIX = R.string.CITY_SUFFIX;
    public static int DEPARTURE = R.string.DEPARTURE;
    public static int DEPARTURE_DATE_ERROR = R.string.DEPARTURE_DATE_ERROR;
    public static int DESTINATION = R.string.DESTINATION;
    public static int DESTINATION_ERROR = R.string.DESTINATION_ERROR;
    public static int DIRECTION_ICON = R.string.DIRECTION_ICON;
    public static int DOWNLOAD_FAILED = R.string.DOWNLOAD_FAILED;
    public static int DUPLICATE_ORIGIN_DESTINATION = R.string.DUPLICATE_ORIGIN_DESTINATION;
    public static int INFANT = R.string.INFANT;
    public static int INFANTS = R.string.INFANTS;
    public static int NO_RESULT_FOUND_DESCRIPTION = R.string.NO_RESULT_FOUND_DESCRIPTION;
    public static int NO_RESULT_FOUND_TITLE = R.string.NO_RESULT_FOUND_TITLE;
    public static int NO_RESULT_IMAGE = R.string.NO_RESULT_IMAGE;
    public static int ONE_TRAVELER = R.string.ONE_TRAVELER;
    public static int ONE_WAY = R.string.ONE_WAY;
    public static int ONE_WAY_DATE_ERROR = R.string.ONE_WAY_DATE_ERROR;
    public static int ONE_WAY_TRIP_LABEL = R.string.ONE_WAY_TRIP_LABEL;
    public static int ORIGIN = R.string.ORIGIN;
    public static int ORIGIN_ERROR = R.string.ORIGIN_ERROR;
    /**
     * TRAVELERS_COUNT below and this field both point to single string entries. Any format
     * arguments are supplied at the call site that resolves the id, not by this class.
     */
    public static int PASSENGER_NAMES_COUNT = R.string.PASSENGER_NAMES_COUNT;
    public static int PAST_AND_CANCELED_BOOKINGS = R.string.PAST_AND_CANCELED_BOOKINGS;
    public static int PERSON = R.string.PERSON;
    public static int PERSONS = R.string.PERSONS;
    public static int RETURN = R.string.RETURN;
    public static int RETURN_DATE_ERROR = R.string.RETURN_DATE_ERROR;
    public static int ROUND_TRIP = R.string.ROUND_TRIP;
    public static int ROUND_TRIP_EMPTY_LABEL = R.string.ROUND_TRIP_EMPTY_LABEL;
    public static int ROUND_TRIP_LABEL = R.string.ROUND_TRIP_LABEL;
    public static int SELECT_ORIGIN_DESTINATION = R.string.SELECT_ORIGIN_DESTINATION;
    public static int SOMETHING_WENT_WRONG = R.string.SOMETHING_WENT_WRONG;
    /**
     * These four long names are copied from R one for one. A resource renamed in the resource
     * files needs its field here renamed to match, or compilation fails at this point.
     */
    public static int STR_FLIGHT_PAYMENT_REQUIRED_FIELDS_HEADER_TITLE = R.string.STR_FLIGHT_PAYMENT_REQUIRED_FIELDS_HEADER_TITLE;
    public static int STR_HOTEL_PAYMENT_REQUIRED_FIELDS_HEADER_TITLE = R.string.STR_HOTEL_PAYMENT_REQUIRED_FIELDS_HEADER_TITLE;
    public static int STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_DESCRIPTION = R.string.STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_DESCRIPTION;
    public static int STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_TITLE = R.string.STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_TITLE;
    public static int TO = R.string.TO;
    public static int TRAVELERS_COUNT = R.string.TRAVELERS_COUNT;
    public static int UPCOMING_BOOKINGS = R.string.UPCOMING_BOOKINGS;
    public static int VIEW_RESULT = R.string.VIEW_RESULT;
    public static int about = R.string.about;
    public static int addressLabel = R.string.addressLabel;
    public static int adult = R.string.adult;
    public static int adults = R.string.adults;
    public static int adultsLabel = R.string.adultsLabel;
    public static int age_one_year = R.string.age_one_year;
    public static int age_under_one_year = R.string.age_under_one_year;
    /**
     * age_years_few and age_years_many are two separate R.string ids, not one plurals resource.
     * Choosing between them for a given number has to happen in the code that reads them, because
     * a string id carries no quantity rule of its own.
     */
    public static int age_years_few = R.string.age_years_few;
    public static int age_years_many = R.string.age_years_many;
    public static int bookingPendingSubtitle = R.string.bookingPendingSubtitle;
    public static int bookingPendingTitle = R.string.bookingPendingTitle;
    public static int buttonLabel = R.string.buttonLabel;
    public static int canceledFlightsTitle = R.string.canceledFlightsTitle;
    public static int child = R.string.child;
    public static int child_title = R.string.child_title;
    public static int children = R.string.children;
    public static int childrenLabel = R.string.childrenLabel;
    public static int commentHint = R.string.commentHint;
    public static int commentTitle = R.string.commentTitle;
    public static int contactInformationDescription = R.string.contactInformationDescription;
    public static int contactInformationHint = R.string.contactInformationHint;
    public static int contactInformationTitle = R.string.contactInformationTitle;
    public static int contactUs = R.string.contactUs;
    /**
     * The none, plural and single count labels are three distinct string ids. As with the age
     * labels, whoever reads them has to pick one based on a count, because Android applies no
     * plural selection to plain string resources.
     */
    public static int count_none_label = R.string.count_none_label;
    public static int count_plural_label = R.string.count_plural_label;
    public static int count_single_label = R.string.count_single_label;
    public static int countryLabel = R.string.countryLabel;
    public static int currency = R.string.currency;
    public static int dateRangeTooltip = R.string.dateRangeTooltip;
    public static int defaultScreen = R.string.defaultScreen;
    public static int defaultText = R.string.defaultText;
    public static int delayedFlightsTitle = R.string.delayedFlightsTitle;
    public static int departFlight = R.string.departFlight;
    public static int destinationFocusedHint = R.string.destinationFocusedHint;
    public static int destinationHint = R.string.destinationHint;
    public static int divertedFlightsTitle = R.string.divertedFlightsTitle;
    public static int empty_phone_number = R.string.empty_phone_number;
    public static int expiredNoticeConfirm = R.string.expiredNoticeConfirm;
    public static int expiredNoticeDismiss = R.string.expiredNoticeDismiss;
    public static int expiredNoticeMessage = R.string.expiredNoticeMessage;
    public static int expiredNoticeTitle = R.string.expiredNoticeTitle;
    public static int extraLeavingBaggageLabel = R.string.extraLeavingBaggageLabel;
    public static int extraReturningBaggageLabel = R.string.extraReturningBaggageLabel;
    public static int flightReviewTitle = R.string.flightReviewTitle;
    public static int format_pasaport_no = R.string.format_pasaport_no;
    public static int general_api_exception_description = R.string.general_api_exception_description;
    public static int genericError = R.string.genericError;
    public static int genericErrorSubtitle = R.string.genericErrorSubtitle;
    public static int genericErrorTitle = R.string.genericErrorTitle;
    public static int hasFlightToolbar = R.string.hasFlightToolbar;
    public static int helpCenter = R.string.helpCenter;
    public static int highlightedText = R.string.highlightedText;
    public static int hotelBookedSubtitle = R.string.hotelBookedSubtitle;
    public static int hotelBookedTitle = R.string.hotelBookedTitle;
    public static int hotelCountLabel = R.string.hotelCountLabel;
    public static int hotel_policies_title = R.string.hotel_policies_title;
    public static int image_chooser_title = R.string.image_chooser_title;
    public static int infant = R.string.infant;
    public static int infants = R.string.infants;
    public static int infantsLabel = R.string.infantsLabel;
    /**
     * The iqd currency name, symbol and title fields have usd counterparts near the end of the
     * class, under the same suffixes. Each field still points to its own string entry, so changing
     * one does not change its counterpart.
     */
    public static int iqdCurrencyName = R.string.iqdCurrencyName;
    public static int iqdCurrencySymbol = R.string.iqdCurrencySymbol;
    public static int iqdTitle = R.string.iqdTitle;
    public static int label_passenger_type_child = R.string.label_passenger_type_child;
    public static int label_passenger_type_children = R.string.label_passenger_type_children;
    public static int language = R.string.language;
    public static int lastUpdateTitle = R.string.lastUpdateTitle;
    public static int late15MinutesTitle = R.string.late15MinutesTitle;
    public static int late30MinutesTitle = R.string.late30MinutesTitle;
    public static int late45MinutesTitle = R.string.late45MinutesTitle;
    public static int locationLabel = R.string.locationLabel;
    public static int logout = R.string.logout;
    public static int managePassengers = R.string.managePassengers;
    public static int message_promotion_successfully_applied = R.string.message_promotion_successfully_applied;
    /**
     * This name is copied from R exactly as it appears there. The same is true of solroZoTitle
     * further down.
     */
    public static int mibeRioScreenTitle = R.string.mibeRioScreenTitle;
    public static int multi_nights_selection_message = R.string.multi_nights_selection_message;
    public static int night_count = R.string.night_count;
    public static int nightsCountLabel = R.string.nightsCountLabel;
    public static int noConnectionSubtitle = R.string.noConnectionSubtitle;
    public static int noConnectionTitle = R.string.noConnectionTitle;
    public static int noRoomsAvailable = R.string.noRoomsAvailable;
    /**
     * nonRefundable and nonrefundable two lines down differ only in letter case. They are distinct
     * fields bound to distinct R.string entries, and each needs its own matching resource to
     * compile.
     */
    public static int nonRefundable = R.string.nonRefundable;
    public static int nonRefundableText = R.string.nonRefundableText;
    public static int nonrefundable = R.string.nonrefundable;
    public static int notificationTitle = R.string.notificationTitle;
    public static int onTimeFlightsTitle = R.string.onTimeFlightsTitle;
    public static int onTimePercentageText = R.string.onTimePercentageText;
    public static int order_number = R.string.order_number;
    public static int originFocusedHint = R.string.originFocusedHint;
    public static int originHint = R.string.originHint;
    public static int otpSentMessage = R.string.otpSentMessage;
    public static int overviewTabTitle = R.string.overviewTabTitle;
    /**
     * Unlike its neighbours, this field takes its value from R.color, not R.string, even though it
     * sits in a strings package. It has to be resolved with a color lookup such as
     * ContextCompat.getColor, not passed where a string id is expected.
     */
    public static int pagerBackground = R.color.pagerBackground;
    public static int passengerListNotice = R.string.passengerListNotice;
    public static int passengerListNoticeBold = R.string.passengerListNoticeBold;
    public static int passengersHeader = R.string.passengersHeader;
    public static int passportDateError = R.string.passportDateError;
    public static int passportNumberFormat = R.string.passportNumberFormat;
    public static int passportNumberLabel = R.string.passportNumberLabel;
    public static int paymentFailedSubtitle = R.string.paymentFailedSubtitle;
    public static int paymentFailedTitle = R.string.paymentFailedTitle;
    /**
     * This id comes from R.drawable. The field name differs from the entry name,
     * payment_placeholder, so a search by the field name will not find the drawable file. Resolve
     * it with a drawable lookup.
     */
    public static int paymentPlaceholder = R.drawable.payment_placeholder;
    public static int policiesUnavailable = R.string.policiesUnavailable;
    public static int price_caption_iqd = R.string.price_caption_iqd;
    public static int price_caption_usd = R.string.price_caption_usd;
    public static int privacyPolicy = R.string.privacyPolicy;
    public static int profile_support_send_failure_message = R.string.profile_support_send_failure_message;
    /**
     * This is another R.color id, like pagerBackground. Passing it to a string lookup would
     * resolve it against the wrong resource type.
     */
    public static int progressColor = R.color.progressColor;
    public static int rateFlightHeading = R.string.rateFlightHeading;
    public static int rateFlightTitle = R.string.rateFlightTitle;
    public static int rateStar = R.string.rateStar;
    public static int refundable = R.string.refundable;
    public static int refundableText = R.string.refundableText;
    public static int returnFlight = R.string.returnFlight;
    public static int roomsAvailable = R.string.roomsAvailable;
    public static int roomsCount = R.string.roomsCount;
    public static int roomsTabTitle = R.string.roomsTabTitle;
    public static int roomsUpdating = R.string.roomsUpdating;
    public static int round_trip_hint = R.string.round_trip_hint;
    public static int round_trip_tooltip_message = R.string.round_trip_tooltip_message;
    public static int routeFormat = R.string.routeFormat;
    public static int selected = R.string.selected;
    public static int settingsHeader = R.string.settingsHeader;
    public static int solroZoTitle = R.string.solroZoTitle;
    /**
     * The R-backed fields are mostly in alphabetical order, but this line and screen_apply break
     * that order. Order does not matter at run time, because each initializer reads only R.
     * Alphabetical position is therefore not a reliable way to check whether a field is already
     * declared.
     */
    public static int empty_filter = R.string.empty_filter;
    public static int sort_button_label = R.string.sort_button_label;
    public static int strInfoIconDescription = R.string.strInfoIconDescription;
    public static int strLiveStatusNotice = R.string.strLiveStatusNotice;
    public static int strShareLiveStatus = R.string.strShareLiveStatus;
    public static int strTrackFlight = R.string.strTrackFlight;
    public static int submit = R.string.submit;
    public static int screen_apply = R.string.screen_apply;
    /**
     * This is an R.color id, the third color field in the class along with pagerBackground and
     * progressColor. All other R-backed fields in the class are string ids, apart from the one
     * drawable.
     */
    public static int tabTextColor = R.color.tabTextColor;
    public static int termsAndConditions = R.string.termsAndConditions;
    public static int text_lead_guest = R.string.text_lead_guest;
    public static int tickets_downloaded_message = R.string.tickets_downloaded_message;
    public static int tickets_downloaded_title = R.string.tickets_downloaded_title;
    public static int timeUnit = R.string.timeUnit;
    public static int today = R.string.today;
    public static int tomorrow = R.string.tomorrow;
    public static int totalObservationsTitle = R.string.totalObservationsTitle;
    public static int travelers_error = R.string.travelers_error;
    public static int travelers_limit_error = R.string.travelers_limit_error;
    public static int trip_details = R.string.trip_details;
    public static int trip_type_refundable = R.string.trip_type_refundable;
    public static int usdCurrencyName = R.string.usdCurrencyName;
    public static int usdCurrencySymbol = R.string.usdCurrencySymbol;
    public static int usdTitle = R.string.usdTitle;
    /**
     * walletTitle is the last field. Adding a resource means declaring a new field whose name
     * matches the R entry. A field that only repeats an existing R name would fail to compile as a
     * duplicate field in this class.
     */
    public static int walletTitle = R.string.walletTitle;
}
