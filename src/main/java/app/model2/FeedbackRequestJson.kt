/*
 * Maps style to the enum by exact, case-sensitive name; a missing or unknown value throws.
 */
package app.model2

import org.json.JSONObject

fun JSONObject.parseFeedbackRequest(): FeedbackRequest {
    val style = runCatching {
        getString("style").let { FeedbackRequest.FeedbackStyle.valueOf(it) }
    }.getOrThrow()
    return FeedbackRequest(style)
}
