/*
 * Re-exports nine uppercase string ids under their generated names. Travelers and children each
 * come as plural and singular entries. The rest cover a ticket title mask, completed and upcoming
 * labels, the order number and a failed ticket send tip.
 */
package strings;

import app.nordavio.android.R;

public final class Strings {
    public static final int MASK_TICKET_TITLE = R.string.MASK_TICKET_TITLE;
    public static final int STRING_TEXT_CHILDREN = R.string.STRING_TEXT_CHILDREN;
    public static final int STRING_TEXT_CHILD_SINGULAR = R.string.STRING_TEXT_CHILD_SINGULAR;
    public static final int STRING_TEXT_COMPLETED = R.string.STRING_TEXT_COMPLETED;
    public static final int STRING_TEXT_ORDER_NUMBER = R.string.STRING_TEXT_ORDER_NUMBER;
    public static final int STRING_TEXT_TRAVELERS = R.string.STRING_TEXT_TRAVELERS;
    public static final int STRING_TEXT_TRAVELERS_SINGULAR = R.string.STRING_TEXT_TRAVELERS_SINGULAR;
    public static final int STRING_TEXT_UPCOMING = R.string.STRING_TEXT_UPCOMING;
    public static final int STRING_TIP_FAILED_SEND_TICKET = R.string.STRING_TIP_FAILED_SEND_TICKET;
}
