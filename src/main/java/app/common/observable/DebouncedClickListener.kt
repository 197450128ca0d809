/*
 * Drops clicks that arrive under minIntervalMs after the last accepted one and forwards the rest
 * to onDebouncedClick.
 */
package app.common.observable

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(private val minIntervalMs: Int = 750) : View.OnClickListener {

  private var lastClickTime: Long = 0

  override fun onClick(view: View?) {
    // With the default 750, a click 500 ms after the last accepted one is dropped.
    if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMs) return
    lastClickTime = SystemClock.elapsedRealtime()
    onDebouncedClick(view)
  }

  abstract fun onDebouncedClick(view: View?)
}
