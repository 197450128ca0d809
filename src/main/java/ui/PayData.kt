/*
 * Each constant wraps the Snackbar duration of the same name, read through lengthLong.
 */
package ui

import com.google.android.material.snackbar.Snackbar

/**
 * How long SnackbarHelper keeps a snackbar on screen.
 */
enum class PayData(val lengthLong: Int) {
    LENGTH_SHORT(Snackbar.LENGTH_SHORT),
    LENGTH_LONG(Snackbar.LENGTH_LONG)
}
