/*
 * Inherits every R.id view id and adds three cabin-class aliases.
 */
package ids;

import app.nordavio.android.R;

public final class SortIds extends R.id {
    public static final int BUSINESS = R.id.businessClass;
    public static final int ECONOMY = R.id.economyClass;
    public static final int FIRST_CLASS = R.id.firstClass;
}
