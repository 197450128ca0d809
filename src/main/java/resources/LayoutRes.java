/*
 * Holds four layout ids under camel-case names: the authorization, message and style bottom
 * sheets, and the countdown dialog.
 */
package resources;

import app.nordavio.android.R;

public final class LayoutRes {
    public static final int authorizationBottomSheet = R.layout.authorization_bottom_sheet;
    public static final int countdownDialog = R.layout.countdown_dialog;
    public static final int messageBottomSheet = R.layout.message_bottom_sheet;
    public static final int styleBottomSheet = R.layout.style_bottom_sheet;
}
