/*
 * Base view model that opens a banner's link as a URL navigation request and ignores blank links;
 * subclasses supply onBannerFailed.
 */
package banner

import app.ui.base.BaseViewModel
import app.navigation.OpenUrlRequest
import trips.domain.model.HomePageBannerSliderItemDomainModel

abstract class BannerErrorHandler : BaseViewModel() {
    abstract fun onBannerFailed()

    open fun handleBanner(banner: HomePageBannerSliderItemDomainModel) {
        if (!banner.link.isBlank()) {
            navigate(
                OpenUrlRequest(banner.link)
            )
        }
    }

}
