/*
 * Holds the ids of the two identification layouts, the same values that passengerlayouts.LayoutIds
 * also names.
 */
package passport;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int view_passport_only_identification = R.layout.view_passport_only_identification;
    public static final int view_passport_or_id_identification = R.layout.view_passport_or_id_identification;
}
