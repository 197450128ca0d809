/*
 * Sends a user step event only while a session token exists, first labelling it with the stored
 * user's full phone number.
 */
package app.usecase

import app.domain.model.UserStepEventDomainModel
import app.repository.AccountRepository
import app.repository.AddUserStepEventRepository

class AddUserStepUseCase(
    private val addUserStepEventRepository: AddUserStepEventRepository,
    private val accountRepository: AccountRepository,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase
) {

    suspend operator fun invoke(event: UserStepEventDomainModel) {
        if (hasLoggedInUserUseCase().not())
            return
        val info = accountRepository.getStoredUserInformation()
        // The label is overwritten, with null when there is no stored information or phone number.
        event.label = info?.phoneNumber?.fullNumber
        addUserStepEventRepository.sendUserStepEvent(event)
    }
}
