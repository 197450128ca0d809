package app.repository

import app.domain.model.Resource
import java.io.InputStream
import model.ProductType

/**
 * Downloads a ticket by id and product type as a stream.
 */
interface TicketDownloader {
    /**
     * The caller owns the returned InputStream and must close it.
     */
    suspend fun downloadTicket(ticketId: String, productType: ProductType): Resource<InputStream>
}
