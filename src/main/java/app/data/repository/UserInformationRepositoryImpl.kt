/*
 * Fetches the account profile from the API, stores it in a single-row local table, and pushes the
 * user's identity to three analytics helpers; clearing removes the row and resets those helpers.
 */
package app.data.repository

import analytics.AnalyticsHelper
import app.nordavio.common.data.remote.service.AccountRetrofitService
import dao.UserDao
import app.repository.AccountRepository as UserInformationRepository
import entity.UserInformationEntity
import kotlinx.coroutines.runBlocking
import analytics3.AnalyticsLogger
import app.domain.model.UserInformationDomainModel
import analytics2.Analytics

class UserInformationRepositoryImpl(
    private val apiService: AccountRetrofitService,
    private val userInformationDao: UserDao
) : UserInformationRepository {

    override suspend fun getUserInformation() =
        apiService.getUserInformation().toResult { baseResponse ->
            val userResponse = baseResponse?.result
            // The non-null assertion throws when the response has no result or it maps to null.
            val userDomainModel: UserInformationDomainModel = userResponse?.toUserInformation()!!

            // Cache the user information
            runBlocking { saveUserInformation(userDomainModel) }


            // Send analytics data
            AnalyticsHelper.setUserId(userDomainModel.userId)
            AnalyticsHelper.trackHasNumber(userDomainModel.hasPhoneNumber)

            AnalyticsLogger.setUser(userDomainModel)

            Analytics.identifyUser(userDomainModel)
            userDomainModel

        }

    override suspend fun getStoredUserInformation(): UserInformationDomainModel? {
        val storedUsers = userInformationDao.getAll()
        // Only the first row is read; saveUserInformation keeps at most one.
        return if (storedUsers.isNotEmpty()) {
            storedUsers[0].toDomainModel()
        } else {
            null
        }
    }

    /**
     * Also marks the user as having no phone number and drops the analytics identity, undoing what
     * getUserInformation set.
     */
    override suspend fun clearUserInformation() {
        userInformationDao.clear()
        AnalyticsHelper.trackHasNumber(false)
        AnalyticsLogger.clearUserId()
        Analytics.reset()
    }

    /**
     * Clearing before inserting keeps the table at one row, which getStoredUserInformation relies
     * on.
     */
    suspend fun saveUserInformation(userInfo: UserInformationDomainModel) {
        // Clear existing user information
        userInformationDao.clear()

        // Save the new user information
        userInformationDao.insert(UserInformationEntity.fromDomainModel(userInfo))
    }
}
