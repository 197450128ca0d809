/*
 * Only two values, so a check can compare against SUCCESS alone.
 */
package model

/**
 * Kind of message a snackbar shows; anything but SUCCESS is drawn as an error.
 */
enum class StatusType {
    SUCCESS,
    ERROR
}
