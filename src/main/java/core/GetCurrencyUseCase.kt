/*
 * Builds the SDK services the mini-app screens use. One OkHttpClient is kept for the process and
 * shared by every ApiClient, while each storage call makes a new object over AppManager's
 * application, so AppManager must be set up first.
 */
package core

import app.client.ApiClient
import app.core.AppManager
import app.storage.AboutPresenter
import app.storage.PermissionStore
import app.storage.PermissionsStorage
import okhttp3.OkHttpClient

/**
 * Hands the mini-app screens the SDK's shared services, all over the application AppManager was
 * started with.
 */
object GetCurrencyUseCase {

    /**
     * Created on first use, then reused by every client.
     */
    private val okHttpClient by lazy { OkHttpClient() }

    fun apiClient(): ApiClient = ApiClient(okHttpClient, AppManager, ApiClient.SDK_VERSION)

    fun permissionsStorage(): PermissionsStorage = PermissionStore(AppManager.application)

    fun aboutPresenter(): AboutPresenter = AboutPresenter(AppManager.application)
}
