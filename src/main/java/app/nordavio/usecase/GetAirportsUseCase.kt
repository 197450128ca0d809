package app.nordavio.usecase

import model.Language
import datasource.AirportDataSource
import app.usecase.GetLanguageCodeUseCase

class GetAirportsUseCase (
    private val repo: AirportDataSource,
    private val getApplicationLanguageUseCase: GetLanguageCodeUseCase
) {
    /**
     * For English, the display names are filled from the base names. Other languages
     * get the repository data untouched.
     */
    suspend operator fun invoke() =
        if (getApplicationLanguageUseCase.getLanguageCode() == Language.ENGLISH.code) {
            repo.getRecentAirports().map {
                it.copy(
                    cityDisplayName = it.cityName,
                    countryDisplayName = it.countryName
                )
            }
        }else{
            repo.getRecentAirports()
        }
}
