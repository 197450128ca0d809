/*
 * Holds a city id, its localized name and its state, and every field has a default.
 */
package app.state

import app.nordavio.common.domain.model.NameLocaleDomainModel

data class CityDomainModel(
    val id: Int = 0,
    val name: NameLocaleDomainModel = NameLocaleDomainModel(),
    val state: StateDomainModel = StateDomainModel()
)
