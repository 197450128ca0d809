/*
 * Base exception type whose message is a required, non-null string.
 */
package com.garmevia.log.exceptions

open class GarmeviaException(override val message: String): Exception(message)
