/*
 * Carries one destination search update with its result, progress, failure details, paging flags
 * and session.
 */
package app.destination.model

import app.domain.model.Resource

/**
 * sessionId is the only field without a default, so every caller must supply it.
 */
data class DestinationResultParam(
    val result: DestinationSearchResultDomainModel? = null,
    val progress: Float = 0f,
    val isFailed: Boolean = false,
    val error: Resource.Failure? = null,
    val resultCode: Int = 0,
    val hasNext: Boolean = false,
    val noResult: Boolean = false,
    val sessionId: String,
)
