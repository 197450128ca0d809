/*
 * Seeds three LiveData values from PermissionsStorage on creation, then overwrites them with the
 * server's consent record if the fetch succeeds. Toggles write storage before updating the
 * LiveData, while server values change only the LiveData.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.ApiClient
import app.storage.AboutPresenter
import app.storage.PermissionsStorage
import kotlinx.coroutines.launch

/**
 * Consent settings of one mini app. The stored grants show at once; the server's consent record
 * replaces them when it arrives.
 */
class MiniappSettingsViewModel(
    private val appId: String,
    private val apiClient: ApiClient,
    private val permissionsStorage: PermissionsStorage,
    private val aboutPresenter: AboutPresenter,
) : ViewModel() {

    private val marketing = MutableLiveData(permissionsStorage.hasMarketingPermission(appId))
    private val analytics = MutableLiveData(permissionsStorage.hasAnalyticsPermission(appId))
    private val consent = MutableLiveData(permissionsStorage.hasUserInfoPermission(appId))
    /**
     * Fixed at creation from the stored grant; later server answers and revocation do not change
     * it.
     */
    private val revokeAvailable = consent.value == true

    init {
        viewModelScope.launch {
            // Any failure keeps the stored values on screen.
            runCatching { apiClient.fetchConsent(appId) }.onSuccess { json ->
                marketing.value = json.optBoolean("marketing", marketing.value == true)
                analytics.value = json.optBoolean("analytics", analytics.value == true)
                consent.value = json.optBoolean("is_consented", consent.value == true)
            }
        }
    }

    fun marketingEnabled(): LiveData<Boolean> = marketing

    fun analyticsEnabled(): LiveData<Boolean> = analytics

    fun consentGiven(): LiveData<Boolean> = consent

    fun isRevokeAvailable(): Boolean = revokeAvailable

    fun setMarketingEnabled(enabled: Boolean) {
        // Storage is written first, then the LiveData on the calling thread, which must be the
        // main thread for the value setter.
        permissionsStorage.setMarketingPermission(appId, enabled)
        marketing.value = enabled
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        permissionsStorage.setAnalyticsPermission(appId, enabled)
        analytics.value = enabled
    }

    /**
     * The grant and the mini app's token go at once; the server is told in the background.
     */
    fun revokeConsent() {
        permissionsStorage.setUserInfoPermission(appId, false)
        aboutPresenter.clearToken(appId)
        consent.value = false
        viewModelScope.launch {
            // On failure the shown consent returns to true; the stored grant and the token are not
            // restored here.
            runCatching { apiClient.revokeConsent(appId) }.onFailure { consent.value = true }
        }
    }
}
