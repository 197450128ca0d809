/*
 * Re-exports the payment redirect url string id for this package.
 */
package strings;

import app.nordavio.android.R;

public final class StringResources {
    public static final int paymentRedirectUrl = R.string.paymentRedirectUrl;
}
