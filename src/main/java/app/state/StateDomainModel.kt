/*
 * A data holder with only val properties, each with a default, so StateDomainModel() is valid.
 */
package app.state

import app.nordavio.common.domain.model.NameLocaleDomainModel

data class StateDomainModel constructor(
    val country: CountryDomainModel = CountryDomainModel(),
    val id: Int = 0,
    val name: NameLocaleDomainModel = NameLocaleDomainModel(),
)
