/*
 * Wraps an Android CountDownTimer with a state flag and a list of finish listeners. start cancels
 * any running countdown, rebuilds the timer for the new duration and starts it. Ticks every second
 * mark IN_PROGRESS, and the finish callback marks FINISHED and then notifies each listener. A
 * listener added after the finish is called at once.
 */
package order3

import android.os.CountDownTimer

class OrderTimer {

    /**
     * 1,200,000 ms is 20 minutes, the duration of the timer built at construction.
     */
    private var durationMillis = 1200000L
    private var timer = createTimer()
    private val listeners = ArrayList<OnFinishListener>()
    private var state = State.NOT_STARTED

    /**
     * A CountDownTimer fixes its duration when it is created, which is why a new duration needs a
     * new timer.
     */
    private fun createTimer(): CountDownTimer {
        return object : CountDownTimer(durationMillis, 1000) {
            override fun onFinish() {
                state = State.FINISHED
                listeners.forEach {
                    it.onFinish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                state = State.IN_PROGRESS
            }
        }
    }

    private fun setDurationMillis(durationMillis: Long) {
        this.durationMillis = durationMillis
        timer = createTimer()
    }

    /**
     * Adding the same listener twice has no effect, so it is never notified twice.
     */
    fun addOnFinishListener(orderTimerFinishListener: OnFinishListener) {
        if (!listeners.contains(orderTimerFinishListener)) {
            listeners += orderTimerFinishListener
            if (state == State.FINISHED) {
                orderTimerFinishListener.onFinish()
            }
        }
    }

    fun removeOnFinishListener(orderTimerFinishListener: OnFinishListener) {
        listeners -= orderTimerFinishListener
    }

    fun start(durationMillis: Long) {
        reset()
        setDurationMillis(durationMillis)
        timer.start()
    }

    /**
     * Listeners are kept, so they are notified again if the timer is restarted.
     */
    fun reset() {
        state = State.NOT_STARTED
        timer.cancel()
    }

    interface OnFinishListener {
        fun onFinish()
    }

    enum class State {
        NOT_STARTED, IN_PROGRESS, FINISHED
    }

}
