/*
 * Maps collection type names to enum constants, falling back to NONE.
 */
package app.order.model

enum class PaymentCollectionType constructor(val typeName: String) {
    ONLINE("online"),
    COD("cod"),
    AT_OFFICE("cao"),
    NONE("none");

    companion object {
        /**
         * Matching ignores case, so "COD" gives COD and "Cao" gives AT_OFFICE; any other name,
         * including "none", reaches the else branch and gives NONE.
         */
        fun fromTypeName(typeName: String): PaymentCollectionType = when {
            typeName.equals(ONLINE.typeName, ignoreCase = true) -> ONLINE
            typeName.equals(COD.typeName, ignoreCase = true) -> COD
            typeName.equals(AT_OFFICE.typeName, ignoreCase = true) -> AT_OFFICE
            else -> NONE
        }
    }
}
