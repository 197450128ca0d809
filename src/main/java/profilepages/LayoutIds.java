/*
 * Names the profile static page layout id as profileStaticPage.
 */
package profilepages;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int profileStaticPage = R.layout.activity_profile_statice_page;
}
