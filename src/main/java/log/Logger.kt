/*
 * Two calls, one for plain text and one for a Throwable.
 */
package log

/**
 * Where the mini-app SDK writes its own messages and errors.
 */
interface Logger {
    fun logMessage(message: String)

    fun logError(error: Throwable)
}
