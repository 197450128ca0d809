/*
 * Polls the repository's saveOrder every 5 seconds until a result no longer sets requestAgain, and
 * returns a cold flow that emits one outcome per collection. A success without requestAgain
 * becomes an OrderStatusResult sent with a fixed 200. A failure is re-emitted through
 * Resource.toFailure. Either one ends polling.
 */
package order2

import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.domain.model.Resource
import app.order.model.OrderStatusResult
import app.repository.order.OrderRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * Use case responsible for polling order confirmation
 */
class OrderConfirmationPollUseCase(
    private val orderRepository: OrderRepository
) {

    companion object {
        private const val MAX_POLL_ATTEMPTS = 15
    }

    suspend fun pollOrderConfirmation(model: CoreOrderDomainModel, offOrderId: String) = flow {
        var needToPoll = true
        var pollAttempts = 0
        delay(5000)
        // The first call is handled outside the loop and counts as attempt 1 if it asks to request
        // again.
        val firstRes = orderRepository.saveOrder(model, offOrderId)
        when (firstRes) {
            is Resource.Success -> {
                if (firstRes.data.requestAgain) {
                    needToPoll = true
                    pollAttempts++
                } else {
                    emit(Resource.Success(OrderStatusResult(
                        isSucceed = firstRes.data.isSucceed,
                        title = firstRes.data.title,
                        description = firstRes.data.description
                    ), 200))
                    needToPoll = false
                }
            }
            is Resource.Failure -> {
                emit(Resource.toFailure(firstRes))
                needToPoll = false
            }
        }

        // The count reaches 15 only through repeated requestAgain: the first call plus 14 loop
        // calls, with 75 seconds of delays in total.
        while (needToPoll && pollAttempts < MAX_POLL_ATTEMPTS) {
            delay(5000)
            val res = orderRepository.saveOrder(model, offOrderId)
            when (res) {
                is Resource.Success -> {
                    if (res.data.requestAgain) {
                        pollAttempts++
                        needToPoll = true
                    } else {
                        emit(Resource.Success(OrderStatusResult(
                            isSucceed = res.data.isSucceed,
                            title = res.data.title,
                            description = res.data.description
                        ), 200))
                        needToPoll = false
                    }
                }
                is Resource.Failure -> {
                    emit(Resource.toFailure(res))
                    needToPoll = false
                }
            }
        }
        // Reached only when all 15 calls asked to request again, since a success or failure stops
        // polling below the cap.
        if (pollAttempts == MAX_POLL_ATTEMPTS) {
            emit(Resource.Failure.UnknownError(Exception("Order Not Confirmed")))
        }
    }
}
