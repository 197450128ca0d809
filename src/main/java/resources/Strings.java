/*
 * Exposes the passport string id under its resource name.
 */
package resources;

import app.nordavio.android.R;

public final class Strings {
    public static final int passport = R.string.passport;
}
