/*
 * Sends one user step event and returns no result.
 */
package app.repository

import app.domain.model.UserStepEventDomainModel

interface AddUserStepEventRepository {
    suspend fun sendUserStepEvent(userStepEvent: UserStepEventDomainModel)
}
