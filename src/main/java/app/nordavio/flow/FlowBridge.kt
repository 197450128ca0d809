/*
 * Feeds pointer input from one Compose pointerInput scope to a TrackingListener along two paths at
 * once: a drag detector reports drag start, movement, end and cancel, and a raw press watcher
 * reports the first finger going down and lifting. launchCollector runs both side by side. The
 * press watcher does not require an unconsumed down, so presses still arrive when the drag
 * detector consumes the events.
 */
package app.nordavio.flow

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.startObserving(listener: TrackingListener) =
    observeUpdates(listener)

suspend fun PointerInputScope.startTracking(listener: TrackingListener) =
    monitorWorkers(listener)

suspend fun PointerInputScope.launchCollector(listener: TrackingListener) {
    coroutineScope {
        // UNDISPATCHED runs each collector at once up to its first suspension, so both are already
        // waiting for input when launchCollector suspends.
        launch(start = CoroutineStart.UNDISPATCHED) {
            startTracking(listener)
        }
        launch(start = CoroutineStart.UNDISPATCHED) {
            startObserving(listener)
        }
    }
}

private suspend fun PointerInputScope.observeUpdates(
    listener: TrackingListener,
) {
    detectDragGestures(
        { offset -> listener.onDragStart(offset) },
        { listener.onStop() },
        { listener.onCancel() },
        { _, dragAmount -> listener.onDrag(dragAmount) },
    )
}

private suspend fun PointerInputScope.monitorWorkers(
    listener: TrackingListener,
) {
    awaitEachGesture {
        val ref = awaitFirstDown(requireUnconsumed = false)
        listener.onPress(ref.position)
        // The loop ends on the first event that does not carry the original pointer as pressed,
        // which includes events where it is missing from changes. Other pointers do not keep it
        // going.
        while (awaitPointerEvent().changes.any { it.id == ref.id && it.pressed }) {
            // keep waiting while the first pointer is still pressed
        }

        listener.onRelease()
    }
}
