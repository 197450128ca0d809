/*
 * Status of the settings check, built only through the factories.
 */
package app.state

/**
 * Where the check of a mini app's settings stands; only VERIFIED lets its page load.
 */
class VerificationState private constructor(val status: Status, val message: String? = null) {
    enum class Status { LOADING, VERIFIED, UNVERIFIED, NETWORK_ERROR, ERROR, UNKNOWN_ERROR }

    companion object {
        fun loading() = VerificationState(Status.LOADING)

        fun verified() = VerificationState(Status.VERIFIED)

        fun unverified() = VerificationState(Status.UNVERIFIED)

        fun networkError() = VerificationState(Status.NETWORK_ERROR)

        /**
         * Only error sets a message; every other state leaves it null.
         */
        fun error(message: String) = VerificationState(Status.ERROR, message)

        fun unknownError() = VerificationState(Status.UNKNOWN_ERROR)
    }
}
