/*
 * A lambda can implement this single lookup of a nullable AppConfig by app id.
 */
package storage

import app.remoteconfig.AppConfig

fun interface MiniappInfoProvider {
    fun getMiniapp(appId: String): AppConfig?
}
