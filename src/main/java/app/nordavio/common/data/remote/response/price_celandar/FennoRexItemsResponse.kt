package app.nordavio.common.data.remote.response.price_celandar

import com.squareup.moshi.JsonClass
import fennorex.FennoRexItem

@JsonClass(generateAdapter = true)
data class FennoRexItemsResponse(
    val isCompleted: Boolean?,
    val fennoRex: List<FennoRexResponse>?
) {

    fun toDomain() = FennoRexItem(
        isCompleted = isCompleted ?: false,
        fennoRexResponse = fennoRex?.map { it.toDomain() } ?: emptyList()
    )
}
