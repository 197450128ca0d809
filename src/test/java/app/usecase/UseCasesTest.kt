/*
 * Checks small use cases against hand-written fakes: stored-setting fallbacks, the logged-in
 * check, user-step sending and profile updates. Session and Stored keep mutable in-memory state
 * that the tests change between calls, such as logging in partway through a test. The update test
 * counts how often the user is fetched again, so it can tell which result comes from the update
 * itself and which from the refetch.
 */
package app.usecase

import account.management.AccountInteractor
import app.domain.model.ErrorDomainModel
import app.domain.model.Resource
import app.domain.model.UserInformationDomainModel
import app.domain.model.UserStepEventDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.account.AccountRepository as AccountManagementRepository
import app.repository.AccountRepository
import app.repository.AddUserStepEventRepository
import app.repository.CurrencyRepository
import app.repository.LanguageRepository
import app.repository.SessionStore
import currency.Currency
import domainmodel.UpdateUserInfoDomainModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UseCasesTest {

    /**
     * A mutable token lets a test switch between logged out and logged in on the same instance.
     */
    private class Session(var token: String?) : SessionStore {
        override suspend fun getToken() = token
        override suspend fun saveToken(token: String) { this.token = token }
        override suspend fun clearSession() { token = null }
    }

    /**
     * One value serves as both the stored currency and the stored language, so each assertion
     * builds its own instance.
     */
    private class Stored(var value: String) : CurrencyRepository, LanguageRepository {
        override fun getCurrency() = value
        override suspend fun saveCurrency(currency: String) { value = currency }
        override fun getLanguage() = value
        override suspend fun saveLanguage(language: String) { value = language }
    }

    private val user = UserInformationDomainModel(
        "7", "Sara", "Karim", DateDomainModel(1990, 1, 1, 0, 0), "", "", "", "",
        PhoneDomainModel("7701234567", "+964"), PhoneDomainModel("", ""), "sara"
    )

    /**
     * Always returns the same user, both fetched and stored; the update test reuses it through
     * delegation.
     */
    private val account = object : AccountRepository {
        override suspend fun getUserInformation() = Resource.Success(user, 200)
        override suspend fun getStoredUserInformation(): UserInformationDomainModel? = user
        override suspend fun clearUserInformation() {}
    }

    @Test
    fun emptyStoredSettingsFallBackToIqdAndArabic() {
        assertEquals(Currency.IQD, GetCurrencyUseCase(Stored("")).getCurrency())
        assertEquals(Currency.USD, GetCurrencyUseCase(Stored("USD")).getCurrency())
        assertEquals("ar", GetLanguageCodeUseCase(Stored("")).getLanguageCode())
        assertEquals("en", GetLanguageCodeUseCase(Stored("en")).getLanguageCode())
    }

    @Test
    fun onlyANonEmptyTokenCountsAsLoggedIn() = runBlocking {
        assertFalse(HasLoggedInUserUseCase(Session(null))())
        assertFalse(HasLoggedInUserUseCase(Session(""))())
        assertTrue(HasLoggedInUserUseCase(Session("t"))())
    }

    @Test
    fun userStepsAreSentOnlyWhenLoggedInWithThePhoneAsLabel() = runBlocking {
        val sent = mutableListOf<UserStepEventDomainModel>()
        val events = object : AddUserStepEventRepository {
            override suspend fun sendUserStepEvent(userStepEvent: UserStepEventDomainModel) { sent += userStepEvent }
        }
        val session = Session(null)
        val addUserStep = AddUserStepUseCase(events, account, HasLoggedInUserUseCase(session))
        // With no token the step is dropped, so nothing reaches the repository.
        addUserStep(UserStepEventDomainModel("Payment", null))
        assertTrue(sent.isEmpty())

        session.token = "t"
        addUserStep(UserStepEventDomainModel("Payment", null))
        // The label joins the stored user's phone code and number: "+964" followed by
        // "7701234567".
        assertEquals("+9647701234567", sent.single().label)
    }

    @Test
    fun profileUpdateSucceedsOnlyWhenTheUserIsFetchedAgain() = runBlocking {
        val refused = Resource.Failure.ServerError(ErrorDomainModel("email", "Invalid", "", ""), 422)
        var updateResult: Resource<Unit> = Resource.Success(Unit, 200)
        val management = object : AccountManagementRepository {
            override suspend fun updateUserInfo(userInfo: UpdateUserInfoDomainModel) = updateResult
            override suspend fun confirmUpdateMobile(phoneNumber: PhoneDomainModel, otpCode: String) = updateResult
            override suspend fun deleteAccount(): Resource<Boolean> = Resource.Success(true, 200)
        }
        var fetched = 0
        var fetchResult: Resource<UserInformationDomainModel> = Resource.Success(user, 200)
        // Delegates everything to account except the fetch, which returns the current fetchResult
        // and counts the call.
        val info = object : AccountRepository by account {
            override suspend fun getUserInformation() = fetchResult.also { fetched++ }
        }
        val updateUserInfo = UpdateUserInfoUseCase(AccountInteractor(management, info))
        val form = UpdateUserInfoDomainModel(
            "Sara", "Karim", user.birthday, "", "", "", user.phoneNumber, user.whatsappNumber, "sara"
        )
        // Update and refetch both succeed, so the update's own success comes back; fetched is now
        // 1.
        assertEquals(Resource.Success(Unit, 200), updateUserInfo(form))

        fetchResult = Resource.Failure.NetworkError(java.io.IOException())
        // The update still succeeds but the refetch fails, and that failure is what the caller
        // gets; fetched is now 2.
        assertTrue(updateUserInfo(form) is Resource.Failure.NetworkError)

        updateResult = refused
        assertEquals(refused, updateUserInfo(form))
        // A refused update is returned as is and triggers no refetch, so the count stays at 2
        // after three updates.
        assertEquals(2, fetched)
    }
}
