/*
 * Holds the string ids for the countdown timeout message and the message button label.
 */
package resources;

import app.nordavio.android.R;

public final class StringRes {
    public static final int countdownTimeoutMessage = R.string.countdownTimeoutMessage;
    public static final int messageButtonLabel = R.string.messageButtonLabel;
}
