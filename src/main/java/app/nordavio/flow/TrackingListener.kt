/*
 * Declares the callbacks only. The caller decides when each one fires, and implementers keep
 * whatever state they need between calls.
 */
package app.nordavio.flow

import androidx.compose.ui.geometry.Offset

/**
 * Receives the pointer events that launchCollector reports: drags, and press and release of the
 * first pointer.
 */
interface TrackingListener {
    fun onDragStart(offset: Offset)
    fun onDrag(dragAmount: Offset)
    fun onStop()
    fun onCancel()
    fun onPress(position: Offset)
    fun onRelease()
}
