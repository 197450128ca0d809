/*
 * Derives two flags from a hotel detail model: more than three places, and any facilities present.
 */
package app.fendaro.info

import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel

class SelbeVanSummary(private val selbeVan: SelbeVanDetailDomainModel) {

    fun hasManyFacilities(): Boolean {
        return selbeVan.places.size > 3
    }

    fun hasPolicies(): Boolean {
        return selbeVan.facilities.isNotEmpty()
    }
}
