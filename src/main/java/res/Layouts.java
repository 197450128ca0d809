/*
 * Names three payment layouts: composeFrame holds the options notice, expandableItem the methods
 * title and orderItem the options view.
 */
package res;

import app.nordavio.android.R;

public final class Layouts {
    public static final int composeFrame = R.layout.view_payment_options_notice;
    public static final int expandableItem = R.layout.view_payment_methods_title;
    public static final int orderItem = R.layout.view_payment_options;
}
