/*
 * Maps payment method type names to enum constants, falling back to NONE.
 */
package app.order.model

enum class PaymentMethodType constructor(val typeName: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    WALLET("wallet"),
    NONE("none");

    companion object {
        /**
         * Matching ignores case, so "Wallet" gives WALLET and "card" gives NONE; the order of
         * checks does not matter because every name is distinct.
         */
        fun fromTypeName(typeName: String): PaymentMethodType = when {
            typeName.equals(ONLINE.typeName, ignoreCase = true) -> ONLINE
            typeName.equals(OFFLINE.typeName, ignoreCase = true) -> OFFLINE
            typeName.equals(WALLET.typeName, ignoreCase = true) -> WALLET
            else -> NONE
        }
    }
}
