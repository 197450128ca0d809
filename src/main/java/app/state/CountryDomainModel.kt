/*
 * Holds a country id and its localized name, each with a default.
 */
package app.state

import app.nordavio.common.domain.model.NameLocaleDomainModel

data class CountryDomainModel(
    val id: Int = 0,
    val name: NameLocaleDomainModel = NameLocaleDomainModel()
)
