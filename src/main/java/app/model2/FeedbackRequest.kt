/*
 * Carries a feedback style; the constant names are lowercase so they match the JSON strings
 * exactly.
 */
package app.model2

class FeedbackRequest(val style: FeedbackStyle) {
    enum class FeedbackStyle { light, medium, heavy }
}
