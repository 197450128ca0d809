/*
 * Keeps the identity requirements from the parameter and filters them by the flag that matches the
 * nationality. It then maps the document names that remain to a mode.
 */
package passengerusecase

import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.PassengerRequirementsDomainModel
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import model.IdentificationType
import model.RequirementType
import solrezo.IdentificationMode

/**
 * Picks the identity document the form asks for from the proposal's passenger requirements, as
 * they apply to Iraqi or to other nationalities. Without requirements (e.g. from the profile) a
 * passport is asked for.
 */
class GetPassengersIdentificationModeUseCase {

    operator fun invoke(param: AddPassengerDetailInfoParam, nationality: CountryDomainModel?): IdentificationMode {
        // filterIsInstance drops entries of any other type, so a list holding none of this model
        // is treated like an empty one.
        val requirements = param.passengerRequirements
            .filterIsInstance<PassengerRequirementsDomainModel>()
            .filter { it.category == RequirementType.IDENTITY }
        if (requirements.isEmpty()) return IdentificationMode.PASSPORT_ONLY
        // A null nationality or code counts as non-Iraqi, so showForOthers decides.
        val isIraqi = nationality?.code == IRAQ_CODE
        val documents = requirements
            .filter { if (isIraqi) it.showForIraqi else it.showForOthers }
            .map { it.name }
        // The national id test comes first, so a list naming both documents gives PASSPORT_OR_ID.
        // An empty list after filtering gives NO_IDENTIFICATION.
        return when {
            IdentificationType.NATIONAL_ID in documents -> IdentificationMode.PASSPORT_OR_ID
            IdentificationType.PASSPORT in documents -> IdentificationMode.PASSPORT_ONLY
            else -> IdentificationMode.NO_IDENTIFICATION
        }
    }

    private companion object {
        const val IRAQ_CODE = "IRQ"
    }
}
