/*
 * Login steps built only through the factories, which fix each status's fields.
 */
package app.state

/**
 * One step of a mini app login: data carries the server's answer on success, and on some errors.
 */
class LoginState private constructor(
    val status: Status,
    val data: String? = null,
    val message: String = "",
) {
    enum class Status { IDLE, LOADING, SUCCESS, ERROR }

    companion object {
        fun idle() = LoginState(Status.IDLE)

        fun loading() = LoginState(Status.LOADING)

        fun success(data: String) = LoginState(Status.SUCCESS, data)

        /**
         * Leaves data null; errorWithData carries both the message and the server's answer.
         */
        fun error(message: String) = LoginState(Status.ERROR, message = message)

        /**
         * Positional order is status, data, message, so data comes before message here.
         */
        fun errorWithData(message: String, data: String) = LoginState(Status.ERROR, data, message)
    }
}
