/*
 * lorreRioLoadingContainer equals hotelplpres VIEW_HOTEL_PLP_LOADING_CONTAINER; itemSearch is
 * R.layout.item_search.
 */
package lorrerio.binding;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int itemSearch = R.layout.item_search;
    public static final int lorreRioLoadingContainer = R.layout.view_hotel_plp_loading_container;
}
