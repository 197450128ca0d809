package hotel.pdp

import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.hotel.pdp.SelbeVanDataSource

class SelbeVanDetailSaver(private val repository: SelbeVanDataSource) {
    /**
     * Hands the detail to the repository and returns what setSelbeVanDetail returns.
     */
    fun saveDetail(hotel: SelbeVanDetailDomainModel) = repository.setSelbeVanDetail(hotel)
}
