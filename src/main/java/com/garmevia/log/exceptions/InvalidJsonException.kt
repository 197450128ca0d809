/*
 * Wraps a throwable, keeping its message or an empty string if null.
 */
package com.garmevia.log.exceptions

class InvalidJsonException (throwable: Throwable): GarmeviaException(throwable.message ?: "")
