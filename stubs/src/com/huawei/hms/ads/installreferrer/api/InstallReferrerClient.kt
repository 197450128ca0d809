// Stand-in for Huawei AppGallery's install-referrer API (com.huawei.hms:ads-installreferrer), which no reachable
// registry serves. Branch looks for it by class name; without the class the JVM can't load Branch's referrer
// code at all. There is no AppGallery here, so the service is always reported unavailable.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}

class ReferrerDetails(private val installReferrer: String?, private val clickSeconds: Long, private val installSeconds: Long) {
    fun getInstallReferrer() = installReferrer
    fun getReferrerClickTimestampSeconds() = clickSeconds
    fun getInstallBeginTimestampSeconds() = installSeconds
}

class InstallReferrerClient private constructor() {
    class Builder(private val context: Context) {
        fun build() = InstallReferrerClient()
    }

    /**
     * The listener runs at once, before startConnection returns, while the real client answers
     * later, once its service binding completes.
     */
    fun startConnection(listener: InstallReferrerStateListener) =
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE)

    fun getInstallReferrer(): ReferrerDetails = throw IllegalStateException("Not connected")

    fun endConnection() = Unit

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
