/*
 * A single timestamp is the whole state: zero means no session, so isActive is derived from it and
 * release simply zeroes it.
 */
package session

/**
 * The app session the launcher holds: started when the launcher is created, released when it is
 * destroyed. Started twice, it keeps the first start time.
 */
class SessionManager {

    var startedAt: Long = 0L
        private set

    val isActive: Boolean
        get() = startedAt != 0L

    fun start() {
        if (!isActive) startedAt = System.currentTimeMillis()
    }

    fun release() {
        startedAt = 0L
    }
}
