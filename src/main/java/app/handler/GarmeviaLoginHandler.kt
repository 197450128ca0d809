/*
 * Handles a page's login request or logout, each keyed by requestId.
 */
package app.handler

interface GarmeviaLoginHandler {
    fun handleLoginRequest(requestId: String, message: String, requestedData: List<Any?>)

    fun logout(requestId: String)
}
