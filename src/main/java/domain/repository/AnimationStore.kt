/*
 * Reads the stored hotel results animation info, and saves it along with whether the layout is
 * right-to-left.
 */
package domain.repository

import app.destination.model.AvailableAnimationDomainModel

/**
 * The loading animation of the hotel results, kept between searches.
 */
interface AnimationStore {
    fun getAnimationInfo(): AvailableAnimationDomainModel

    fun saveAnimationInfo(isRtl: Boolean, info: AvailableAnimationDomainModel)
}
