/*
 * Bundles a user token with an email for an OAuth login request.
 */
package app.request

data class OauthLoginRequest(
  val userToken: String,
  val email: String,
)
