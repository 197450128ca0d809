/*
 * Turns static page data into an Intent, putting each field into its own extra rather than passing
 * the data class whole.
 */
package app.navigation

import android.content.Context
import android.content.Intent

class ProfileStaticPageIntent(private val pageData: ProfileStaticPageExtraData) :
    NavigationAction() {
    override fun toIntent(context: Context): Intent {
        return createIntent(
            context,
            "app.travelhub.android.profileStaticPage.open"
        ).also {
            it.putExtra("EXTRA_PROFILE_STATIC_PAGE_TYPE_KEY", pageData.type)
            // A null url is still put, so the key exists with a null value.
            it.putExtra("EXTRA_PROFILE_STATIC_PAGE_URL_KEY", pageData.url)
            it.putExtra("EXTRA_PROFILE_STATIC_PAGE_TITLE_KEY", pageData.title)
        }
    }

    companion object
}
