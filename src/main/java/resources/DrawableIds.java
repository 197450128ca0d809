/*
 * Holds the radio button drawables for the checked and unchecked states, one id each.
 */
package resources;

import app.nordavio.android.R;

public final class DrawableIds {
    public static final int radioChecked = R.drawable.radio_checked;
    public static final int radioUnchecked = R.drawable.radio_unchecked;
}
