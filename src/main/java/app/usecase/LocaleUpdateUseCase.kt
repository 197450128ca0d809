package app.usecase

import model.ProductType
import app.repository.TicketDownloader

class LocaleUpdateUseCase(
    private val repo: TicketDownloader
) {
    // Forwards the ticket id and product type unchanged to the ticket downloader.
    suspend operator fun invoke(ticketId: String, productType: ProductType) =
        repo.downloadTicket(ticketId,productType)
}
