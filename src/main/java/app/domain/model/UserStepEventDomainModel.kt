package app.domain.model

/**
 * eventData is nullable, so eventType is the only field always present.
 */
data class UserStepEventDomainModel(
    val eventType: String,
    val eventData: StepData?,
) {
    // Kept outside the constructor, so it takes no part in equals, hashCode or toString.
    var label: String? = null
}
