package order2

import app.repository.order.OrderRepository
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel

/**
 * Use case responsible for getting flight order detail
 */
class FlightOrderDetailUseCase(
    private val repo: OrderRepository,
) {

    /**
     * Forwards model and orderId to saveFlightOrder and returns the repository result directly.
     */
    suspend fun getFlightOrderDetail(model: FlightOrderDetailDomainModel, orderId: String) =
        repo.saveFlightOrder(model, orderId)

}
