/*
 * Re-exports singular and plural adult and child labels, a field label and three str_ prefixed
 * strings, each read from the generated R.string class.
 */
package strings;

import app.nordavio.android.R;

public final class StringIds {
    public static final int adult = R.string.adult;
    public static final int adults = R.string.adults;
    public static final int child = R.string.child;
    public static final int children = R.string.children;
    public static final int fieldLabel = R.string.fieldLabel;
    public static final int str_awaiting_treasury_pay = R.string.str_awaiting_treasury_pay;
    public static final int str_awaiting_treasury_review = R.string.str_awaiting_treasury_review;
    public static final int str_review = R.string.str_review;
}
