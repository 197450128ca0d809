/*
 * Koin resolves the three dependencies lazily on first use, so these getters need Koin started
 * before the first call. Each getter then delegates again on every call, with no caching, and
 * getAppVersion may return null.
 */
package app.config

import android.app.Application
import app.usecase.GetCurrencyUseCase
import app.usecase.GetLanguageCodeUseCase
import config.getAppVersion
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Header values for every request, read from the stored settings on each call.
 */
object GarmeVia : KoinComponent {
    private val application: Application by inject()
    private val getLanguageCodeUseCase: GetLanguageCodeUseCase by inject()
    private val getCurrencyUseCase: GetCurrencyUseCase by inject()

    fun getLanguage(): String = getLanguageCodeUseCase.getLanguageCode()

    fun getAppVersion(): String? = application.getAppVersion()

    fun getCurrencyType(): String = getCurrencyUseCase.getCurrencyCode()
}
