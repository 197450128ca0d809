/*
 * Holds view ids as reassignable public static ints: fourteen literals fixed in source and seven
 * copied from R.id.
 */
package app.ui.nav;

import app.nordavio.android.R;

public abstract class ViewIds {
    /**
     * The literals rise from viewId01 to viewId14; viewId01 and viewId02 are adjacent, viewId04
     * through viewId06 are consecutive, and viewId07 and viewId08 are adjacent.
     */
    public static int viewId01 = 2131362211;
    public static int viewId02 = 2131362212;
    public static int viewId03 = 2131362214;
    public static int viewId04 = 2131362216;
    public static int viewId05 = 2131362217;
    public static int viewId06 = 2131362218;
    public static int viewId07 = 2131362624;
    public static int viewId08 = 2131362625;
    public static int viewId09 = 2131362734;
    public static int viewId10 = 2131362832;
    public static int viewId11 = 2131363020;
    public static int viewId12 = 2131363028;
    public static int viewId13 = 2131363078;
    public static int viewId14 = 2131363139;

    /**
     * Each field copies its R.id value once when the class initializes; reassigning a field here
     * leaves R.id unchanged.
     */
    public static int coordinatorLayout = R.id.coordinatorLayout;
    public static int descriptionText = R.id.descriptionText;
    public static int labelText = R.id.labelText;
    public static int list = R.id.list;
    public static int loadingContainer = R.id.loadingContainer;
    public static int pinView = R.id.pinView;
    public static int titleText = R.id.titleText;
}
