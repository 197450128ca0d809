/*
 * getHomeInfo reports whether notification permission is granted, and refreshHome records it as
 * granted, both through HomeRepository.
 */
package usecases

import app.domain.repository.HomeRepository

class HomeUseCase(private val homeRepository: HomeRepository) {

    suspend fun getHomeInfo() = homeRepository.isNotificationPermissionGranted()

    suspend fun refreshHome() {
        homeRepository.grantNotificationPermission()
    }

}
