/*
 * The soft-update dismissal time is read and written synchronously as a Long. The permission flag
 * and the server fetches suspend, and each fetch result comes wrapped in a Resource.
 */
package app.domain.repository

import app.domain.model.Resource
import trips.domain.model.AppUpdateStateDomainModel
import trips.domain.model.HomePageSections

/**
 * Home config from the server, the app update state, and the two flags the launcher keeps: the
 * notification permission asked and the last soft update dismissal.
 */
interface HomeRepository {
    suspend fun isNotificationPermissionGranted(): Boolean

    fun getLastDismissedSoftUpdateTime(): Long

    suspend fun getHotelHomePageSections(): Resource<HomePageSections>

    suspend fun getFlightHomePageSections(): Resource<HomePageSections>

    fun setLastDismissedSoftUpdateTime(time: Long)

    suspend fun grantNotificationPermission()

    suspend fun getAppUpdateState(): Resource<AppUpdateStateDomainModel>
}
