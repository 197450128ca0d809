/*
 * Parsed support section that maps to SupportDomainModel with defaults.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.SupportDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportResponse(
    val page: String?,
    val show: Boolean?,
    val items: List<SupportOptionResponse>?
) {

    /**
     * A missing show counts as true, and options whose own show is false are dropped.
     */
    fun toDomainModel() = SupportDomainModel(
        page = page ?: "",
        show = show ?: true,
        items = items?.map { it.toDomainModel() }?.filter { it.show } ?: emptyList()
    )
}
