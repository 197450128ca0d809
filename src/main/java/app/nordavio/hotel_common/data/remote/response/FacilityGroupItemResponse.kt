/*
 * Maps a facility group, its icon URL and its FacilityResponse items into a
 * FacilityGroupItemDomainModel.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.hotel_common.domain.model.FacilityGroupItemDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacilityGroupItemResponse(
        val name: String?,
        val iconUrl: String?,
        val facilities: List<FacilityResponse>?
) {
        /**
         * A null list becomes a new empty mutable list; otherwise each item is mapped and
         * collected into a fresh mutable list.
         */
        fun toDomainModel() =
            FacilityGroupItemDomainModel(
                name = name ?: "",
                iconUrl = iconUrl ?: "",
                facilities = facilities?.map { it.toDomainModel() }?.toMutableList() ?: mutableListOf()
                )
}
