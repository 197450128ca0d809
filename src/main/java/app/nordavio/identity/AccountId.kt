/*
 * Wraps a platform account id. Equality, hashing and text output all use its string form, so two
 * instances built from the same string compare equal.
 */
package app.nordavio.identity

class AccountId(val value: PlatformAccountId) {
    val rawValue: String get() = value.asString()

    constructor(s: String) : this(accountIdDelegate().parse(s))

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AccountId) return false
        if (this === other) return true
        return this.rawValue == other.rawValue
    }

    override fun hashCode(): Int {
        return rawValue.hashCode()
    }

    override fun toString(): String {
        return rawValue
    }

    companion object {
        /**
         * Takes the first entry of the delegate's current list.
         */
        fun current(): AccountId = accountIdDelegate().currentList().get(0)
    }
}
