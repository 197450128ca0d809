/*
 * Loads the hotel home page sections from HomeRepository.
 */
package usecases

import app.domain.repository.HomeRepository

class GetHomeBannersUseCase(private val repo: HomeRepository) {

    suspend fun getHomeBanners() = repo.getHotelHomePageSections()
}
