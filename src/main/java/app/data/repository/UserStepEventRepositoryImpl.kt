package app.data.repository

import app.nordavio.common.data.remote.service.AddUserStepEventRetrofitService
import app.repository.AddUserStepEventRepository as UserStepEventRepository
import app.domain.model.UserStepEventDomainModel
import app.nordavio.request.UserStepEventRequest

/**
 * Implementation of [UserStepEventRepository] that sends events via Retrofit.
 */
class UserStepEventRepositoryImpl(
    private val apiService: AddUserStepEventRetrofitService
) : UserStepEventRepository {

    /**
     * Sends a user step event to the backend service after converting it to a request.
     */
    override suspend fun sendUserStepEvent(userStepEvent: UserStepEventDomainModel) {
        // Convert domain model to data layer model
        val eventRequest = UserStepEventRequest.create(userStepEvent)

        // Call the service to send the event
        apiService.sendUserStepEvent(eventRequest)
    }
}
