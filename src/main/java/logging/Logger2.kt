/*
 * Both functions do the same thing: they call client.logError with appId first and error second,
 * reordering the arguments.
 */
package logging

import log.LoggingClient

/**
 * How the bridge reports a page call it could not read: logged and reported for the mini app.
 */
object Logger2 {

    fun log(error: Throwable, client: LoggingClient, appId: String) = client.logError(appId, error)

    fun logError(error: Throwable, client: LoggingClient, appId: String) = client.logError(appId, error)
}
