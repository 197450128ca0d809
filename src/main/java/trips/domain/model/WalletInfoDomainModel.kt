/*
 * Holds whether the wallet is enabled, plus an amount and its currency.
 */
package trips.domain.model

data class WalletInfoDomainModel(
    val enabled: Boolean,
    val amount: Double,
    val currency: String,
)
