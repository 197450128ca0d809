/*
 * Holds the nullable top-level fields of the response and maps them to the domain item, turning a
 * missing flag into false and a missing list into an empty one.
 */
package app.nordavio.common.data.remote.response.price_celandar

import com.squareup.moshi.JsonClass
import fennorex.FennoRexItemsDomainModel as FennoRexItem

@JsonClass(generateAdapter = true)
data class FennoRexItemsResponse(
    val isCompleted: Boolean?,
    val fennoRex: List<FennoRexResponse>?
) {

    fun toDomain() = FennoRexItem(
        isCompleted = isCompleted ?: false,
        fennoRex = fennoRex?.map { it.toDomain() } ?: emptyList()
    )
}
