/*
 * Two R.layout ids whose constant names differ from their layout files.
 */
package identification;

import app.nordavio.android.R;

public final class Layouts {
    public static final int passenger_item = R.layout.passenger_liste_item_view;
    public static final int passenger_item_signup = R.layout.select_passenger_children_age_notice;
}
