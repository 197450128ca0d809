/*
 * Gives the late check-in time slot layout id the name itemCheckBox.
 */
package ui;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int itemCheckBox = R.layout.view_late_check_in_time_slot;
}
