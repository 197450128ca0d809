/*
 * Builds the user step event body and embeds the step data as an already serialized JSON string,
 * not as a nested object.
 */
package app.nordavio.request

import app.domain.model.UserStepEventDomainModel

data class UserStepEventRequest(
    val eventType: String?,
    val eventData: String?,
    val userMobileNumber: String?,
) {
    companion object {
        /**
         * The domain label is sent as the mobile number. eventData is null when the step has no
         * data.
         */
        fun create(request: UserStepEventDomainModel): UserStepEventRequest =
			UserStepEventRequest(
                eventType = request.eventType,
		        eventData = SearchEventJson.toJson(request.eventData),
		        userMobileNumber = request.label,
		    )
    }
}
