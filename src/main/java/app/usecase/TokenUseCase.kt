package app.usecase

import app.repository.SettingsRepository

class TokenUseCase(
    private val repo: SettingsRepository
) {

}
