package app.usecase

import model.ProductType
import app.repository.TicketDownloader

class LocaleUpdateUseCase(
    private val repo: TicketDownloader
) {
    suspend operator fun invoke(locale: String, productType: ProductType) {
        // Forwards the locale and product type unchanged to the ticket downloader.
        repo.updateLocale(locale,productType)
    }
}
