/*
 * Reads the cached detail from the data source without suspending; may return null.
 */
package hotel.pdp

import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.hotel.pdp.SelbeVanDataSource

class SelbeVanDetailGetter(private val repository: SelbeVanDataSource) {
    fun getDetail(): SelbeVanDetailDomainModel? = repository.getCachedSelbeVanDetail()
}
