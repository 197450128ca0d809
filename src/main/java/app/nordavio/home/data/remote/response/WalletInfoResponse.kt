/*
 * Holds wallet data from the server and maps it to WalletInfoDomainModel. A missing flag becomes
 * false, a missing amount becomes 0.0 and a missing currency becomes an empty string.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.WalletInfoDomainModel

@JsonClass(generateAdapter = true)
data class WalletInfoResponse(
    val enable: Boolean?,
    val amount: Double?,
    val currency: String?
) {
    fun toDomainModel(): WalletInfoDomainModel {
        // The arguments are positional, so their order must follow the domain model's constructor
        // parameters.
        return WalletInfoDomainModel(
            enable ?: false,
            amount ?: 0.toDouble(),
            currency ?: ""
        )
    }
}
