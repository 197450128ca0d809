package app.nordavio.usecase

import app.flight.domain.FlightAvailableOptionsAnimationDomainModel
import datasource.PlpAnimationStore

/**
 * Use case to update flight available options (animation) and get it
 */
 class SetAndGetUseCase (
    private val repo: PlpAnimationStore
) {

    /**
     * fromHome only matters when option is non-null; a null option skips the write and just
     * returns the stored value.
     */
    fun updateAndGet(fromHome: Boolean, option: FlightAvailableOptionsAnimationDomainModel?): FlightAvailableOptionsAnimationDomainModel {
       option?.let { repo.saveAnimationInfo(fromHome, it) }
       return repo.getAnimationInfo()
    }

}
