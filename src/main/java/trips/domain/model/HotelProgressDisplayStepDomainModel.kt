/*
 * Holds one step of an order's progress display: completion and in-progress flags plus a localized
 * title.
 */
package trips.domain.model

import app.nordavio.common.domain.model.NameLocaleDomainModel

data class HotelProgressDisplayStepDomainModel(
    val completed: Boolean,
    val progress: Boolean,
    val title: NameLocaleDomainModel,
)
