/*
 * Every reply-bearing call takes the page's requestId, while close and launchApp return nothing.
 */
package app.jsapi

import org.json.JSONObject

/**
 * Mini app session calls from the page: its settings, its init data, closing it and opening
 * another mini app.
 */
interface AppLaunchInterface {
    fun sendUserInfo(requestId: String)

    fun sendStorageValue(requestId: String)

    fun close()

    fun launchApp(appId: String, json: JSONObject)
}
