/*
 * Returns one fixed custom-scheme URL, the same on every call.
 */
package environment

/**
 * Where the online payment gateway sends the user back: OrderActivity's deep link.
 */
object AppEnvironment {
    fun paymentRedirectUrl(): String = "nordavio://payment"
}
