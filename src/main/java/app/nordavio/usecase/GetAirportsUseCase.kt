package app.nordavio.usecase

import model.Language
import repository.AirportsRepository
import app.usecase.GetLanguageCodeUseCase

class GetAirportsUseCase (
    private val repo: AirportsRepository,
    private val getApplicationLanguageUseCase: GetLanguageCodeUseCase
) {
    /**
     * For English, the EN fields and cityNameReq are filled from the base names. Other languages
     * get the repository data untouched.
     */
    suspend operator fun invoke() =
        if (getApplicationLanguageUseCase.getLanguageCode() == Language.ENGLISH.code) {
            repo.getAirports().map {
                it.copy(
                    cityNameEN = it.cityName,
                    countryNameEn = it.countryName,
                    cityNameReq = it.cityName
                )
            }
        }else{
            repo.getAirports()
        }
}
