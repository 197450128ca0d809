/*
 * Carries the channel, sub-channel, parent message and message ids as one request value.
 */
package app.request

data class CommunityParamRequest(
  val channelId: String,
  val subChannelId: String,
  val messageParentId: String,
  val messageId: String,
)
