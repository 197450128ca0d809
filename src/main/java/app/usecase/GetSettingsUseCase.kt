package app.usecase

import app.repository.SettingsRepository

class GetSettingsUseCase(
    private val repo: SettingsRepository
) {
    /**
     * Not suspending, so the repository read happens synchronously.
     */
    operator fun invoke() = repo.getSettings()
}
