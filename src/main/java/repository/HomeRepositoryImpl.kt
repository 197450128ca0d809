/*
 * Serves home-screen data from two sources: flags and timestamps kept in SharedPreferences, and
 * section and update-state calls on the Retrofit service. Each service response goes through
 * toResult with its own mapper object to become a Resource. Hotel and flight sections share one
 * response type but use separate mappers. Preference writes use apply, so they return without
 * waiting for the disk write.
 */
package repository

import android.content.SharedPreferences
import app.nordavio.home.data.remote.service.HomeRetrofitService
import app.domain.model.Resource
import app.domain.repository.HomeRepository
import trips.domain.model.AppUpdateStateDomainModel
import trips.domain.model.HomePageSections

class HomeRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val homeApiService: HomeRetrofitService,
) : HomeRepository {

    override suspend fun isNotificationPermissionGranted(): Boolean {
        // Defaults to false until grantNotificationPermission has run, and no code in this class
        // writes false.
        return sharedPreferences.getBoolean(NOTIFICATION_PERMISSION_GRANTED, false)
    }

    override fun getLastDismissedSoftUpdateTime(): Long {
        // Returns 0 until setLastDismissedSoftUpdateTime has stored a value.
        return sharedPreferences.getLong(LAST_DISMISSED_SOFT_UPDATE_TIME, 0L)
    }

    override suspend fun getHotelHomePageSections(): Resource<HomePageSections> {
        return homeApiService.getHotelHomePageSection().toResult(HotelHomeSectionMapper)
    }

    override suspend fun getFlightHomePageSections(): Resource<HomePageSections> {
        return homeApiService.getFlightHomePageSection().toResult(FlightHomeSectionMapper)
    }

    override fun setLastDismissedSoftUpdateTime(time: Long) {
        // Overwrites any earlier time, which getLastDismissedSoftUpdateTime then reads back.
        sharedPreferences.edit().putLong(LAST_DISMISSED_SOFT_UPDATE_TIME, time).apply()
    }

    override suspend fun grantNotificationPermission() {
        sharedPreferences.edit().putBoolean(NOTIFICATION_PERMISSION_GRANTED, true).apply()
    }

    override suspend fun getAppUpdateState(): Resource<AppUpdateStateDomainModel> {
        return homeApiService.getAppUpdateState().toResult(AppUpdateStateMapper)
    }

    /**
     * Preference keys shared by the readers and writers above. Renaming one leaves values already
     * stored under the old key unread.
     */
    companion object {
        private const val NOTIFICATION_PERMISSION_GRANTED = "NOTIFICATION_PERMISSION_GRANTED"
        private const val LAST_DISMISSED_SOFT_UPDATE_TIME = "LAST_DISMISSED_SOFT_UPDATE_TIME"
    }

}
