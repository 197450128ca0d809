/*
 * Unit tests of two passenger rules: which identity document
 * GetPassengersIdentificationModeUseCase asks for, given the requirements in the parameter and the
 * passenger's nationality, and whether IsPassportExpiryValidUseCase accepts an expiry measured
 * against the trip date.
 */
package passengerusecase

import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerRequirementsDomainModel
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import model.IdentificationType
import model.ProductType
import model.RequirementType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import passengermodel.PassengerSource
import solrezo.IdentificationMode

class PassengerRulesTest {
    private val tripDate = DateDomainModel(2030, 6, 1, 0, 0)

    private fun param(vararg requirements: PassengerRequirementsDomainModel) =
        AddPassengerDetailInfoParam(null, tripDate, ProductType.FLIGHT, PassengerSource.FUNNEL, requirements.toList())

    @Test
    fun identityDocumentFollowsTheProposalRequirementsForTheNationality() {
        val mode = GetPassengersIdentificationModeUseCase()
        val idCardForIraqis = PassengerRequirementsDomainModel(IdentificationType.NATIONAL_ID, RequirementType.IDENTITY, true, false)
        val passportForOthers = PassengerRequirementsDomainModel(IdentificationType.PASSPORT, RequirementType.IDENTITY, false, true)
        val iraqi = CountryDomainModel(code = "IRQ")
        val other = CountryDomainModel(code = "TUR")

        // With no requirements at all, the mode falls back to passport only.
        assertEquals(IdentificationMode.PASSPORT_ONLY, mode(param(), iraqi))
        // IRQ matches the id card requirement as well as the passport one, so either document is
        // allowed.
        assertEquals(IdentificationMode.PASSPORT_OR_ID, mode(param(idCardForIraqis, passportForOthers), iraqi))
        // TUR matches only the passport requirement.
        assertEquals(IdentificationMode.PASSPORT_ONLY, mode(param(idCardForIraqis, passportForOthers), other))
        // With only the id card requirement, a TUR passenger needs no document.
        assertEquals(IdentificationMode.NO_IDENTIFICATION, mode(param(idCardForIraqis), other))
    }

    @Test
    fun passportMustOutlastTheTripBySixMonths() {
        val valid = IsPassportExpiryValidUseCase()
        assertTrue(valid(tripDate, DateDomainModel(2031, 1, 1, 0, 0)))
        assertFalse(valid(tripDate, DateDomainModel(2030, 11, 1, 0, 0)))
        // A missing expiry is never valid.
        assertFalse(valid(tripDate, null))
    }
}
