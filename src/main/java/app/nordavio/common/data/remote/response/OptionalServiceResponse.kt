/*
 * Holds one optional service as read from JSON, with every field nullable, and maps it to the
 * domain model.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.OptionalServiceDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OptionalServiceResponse(
    val currencyType: String?,
    val key: String?,
    val title: String?,
    val value: String?,
    val price: Double?,
    val currencyRate: Double?,
    val isPerPassenger: Boolean?,
    val passengerId: Int?
) : Parcelable {
    /**
     * Missing key, title and value become empty strings and a missing price becomes 0.0, while the
     * other four fields stay nullable.
     */
    fun toDomainModel() = OptionalServiceDomainModel(
        currencyType,
        key ?: "",
        title ?: "",
        value ?: "",
        price ?: 0.0,
        currencyRate,
        isPerPassenger,
        passengerId,
    )
}
