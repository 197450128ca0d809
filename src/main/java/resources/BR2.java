/*
 * Despite its name, this class holds R.layout ids, not binding ids: four view layouts under new
 * names, such as productCard for view_destination_search_result.
 */
package resources;

import app.nordavio.android.R;

public final class BR2 {
    public static final int cardDetails = R.layout.view_child_age;
    public static final int header = R.layout.facility_item_view;
    public static final int productCard = R.layout.view_destination_search_result;
    public static final int subtitle = R.layout.view_destination_result_title;
}
