/*
 * Re-exports five layout ids of the profile static pages: the activity, the fragment, the web view
 * fragment, and the expandable and data item views. Each equals its generated R.layout value.
 */
package staticpagelayouts;

import app.nordavio.android.R;

public final class ProfileStaticPagesLayoutIds {
    public static final int activity_profile_statice_page = R.layout.activity_profile_statice_page;
    public static final int expandable_static_page_item_view = R.layout.expandable_static_page_item_view;
    public static final int fragment_profile_static_page = R.layout.fragment_profile_static_page;
    public static final int fragment_webview = R.layout.fragment_webview;
    public static final int static_page_data_item_view = R.layout.static_page_data_item_view;
}
