/*
 * Exposes the settings and QR scanner layout ids.
 */
package core;

import app.nordavio.android.R;

public final class LayoutRes {
    public static final int activityMiniappSettings = R.layout.activity_miniapp_settings;
    public static final int activityQrScanner = R.layout.activity_qr_scanner;
}
