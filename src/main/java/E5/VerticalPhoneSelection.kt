/*
 * Keeps the chosen product vertical and phone in memory for PhoneSelectionContract. Both stay null
 * until their setters run, and each setter overwrites the previous value.
 */
package E5

import O2.ProductType
import T2.PhoneSelectionContract
import app.nordavio.common.domain.model.PhoneDomainModel

class VerticalPhoneSelection : PhoneSelectionContract {

    private var vertical: ProductType? = null
    private var phone: PhoneDomainModel? = null

    override fun getPhone(): PhoneDomainModel? {
        return this.phone
    }

    override fun setVertical(vertical: ProductType) {
        this.vertical = vertical
    }

    override fun getVertical(): ProductType? {
        return this.vertical
    }

    override fun setPhone(phone: PhoneDomainModel) {
        this.phone = phone
    }
}
