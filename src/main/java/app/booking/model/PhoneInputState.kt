/*
 * Holds an editable phone, its country and a validity flag.
 */
package app.booking.model

import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel

class PhoneInputState(
    var phone: PhoneDomainModel? = null,
    val country: CountryDomainModel,
    val isValid:Boolean
)
