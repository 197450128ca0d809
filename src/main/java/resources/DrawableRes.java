/*
 * Holds four action icon ids, listed alphabetically rather than by position: first, fourth,
 * second, third.
 */
package resources;

import app.nordavio.android.R;

public final class DrawableRes {
    public static final int firstActionIcon = R.drawable.first_action_icon;
    public static final int fourthActionIcon = R.drawable.fourth_action_icon;
    public static final int secondActionIcon = R.drawable.second_action_icon;
    public static final int thirdActionIcon = R.drawable.third_action_icon;
}
