/*
 * Downloads a ticket as a byte stream, using the hotel endpoint for HOTEL products and the flight
 * endpoint for every other product type.
 */
package app.data.repository

import model.ProductType
import app.domain.model.Resource
import app.repository.TicketDownloader
import app.nordavio.common.data.remote.service.TicketRetrofitService
import java.io.InputStream

class TicketRepository(private val ticketService: TicketRetrofitService) : TicketDownloader {

    override suspend fun downloadTicket(ticketId: String, productType: ProductType): Resource<InputStream> {
        val response =
            if (productType != ProductType.HOTEL) ticketService.downloadFlightTicket(ticketId) else ticketService.downloadHotelTicket(
                ticketId
            )
        // On success, the body stream is wrapped with a fixed 200 code, and the caller then owns
        // the stream and must close it. Any other response becomes UnknownError and drops the HTTP
        // code.
        return if (response.isSuccessful) {
            Resource.Success(
                response.body()?.byteStream()!!,
                200
            )
        } else
            Resource.Failure.UnknownError(Exception())
    }
}
