/*
 * Holds drawable ids as named int constants. Each field copies one R.drawable id and adds no
 * logic, so a renamed drawable breaks the matching line at compile time.
 */
package X4;

import app.nordavio.android.R;

public final class ColorRes {
    public static final int currencyIcon = R.drawable.currency_icon;
    public static final int defaultScreenIcon = R.drawable.default_screen_icon;
    public static final int languageIcon = R.drawable.language_icon;
    public static final int logoutIcon = R.drawable.logout_icon;
    public static final int passengersIcon = R.drawable.passengers_icon;
    public static final int privacyIcon = R.drawable.privacy_icon;
    public static final int termsIcon = R.drawable.terms_icon;
}
