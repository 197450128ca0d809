/*
 * Phones match when subscriber number and country code are both equal; nothing else is compared.
 */
package app.domain.model

import app.nordavio.common.domain.model.PhoneDomainModel

fun PhoneDomainModel.arePhonesEqual(phone: PhoneDomainModel): Boolean =
    this.subscriberNumber == phone.subscriberNumber &&
            this.countryCode == phone.countryCode
