package usecase

import app.destination.model.AvailableAnimationDomainModel
import repository.AnimationRepository

/**
 * Pass-through to AnimationRepository; clearData is handled by the repository.
 */
class AnimationStateUseCase(private val repository: AnimationRepository) {
    fun getAnimation(): AvailableAnimationDomainModel = repository.getAnimation()

    fun setAnimation(clearData: Boolean, animation: AvailableAnimationDomainModel) =
        repository.setAnimation(clearData, animation)
}
