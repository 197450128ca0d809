/*
 * Exception that carries an extra data string alongside its message.
 */
package com.garmevia.log.exceptions

class GarmeviaLoginException (
    message: String,
    val data: String
): GarmeviaException(message) {

    override val message: String = message
}
