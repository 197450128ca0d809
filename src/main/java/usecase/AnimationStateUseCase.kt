/*
 * Passes animation info reads and writes straight through to the repository, handing the clearData
 * flag along unchanged on save.
 */
package usecase

import app.destination.model.AvailableAnimationDomainModel
import domain.repository.AnimationStore as AnimationRepository

class AnimationStateUseCase(private val repository: AnimationRepository) {
    fun getAnimation(): AvailableAnimationDomainModel = repository.getAnimationInfo()

    fun setAnimation(clearData: Boolean, animation: AvailableAnimationDomainModel) =
        repository.saveAnimationInfo(clearData, animation)
}
