/*
 * Holds the current Identity behind a fair read-write lock and hands out editors that copy it,
 * collect changes and write a new Identity back on commit. setIdentity replaces the value under
 * the write lock. Then, only if the value changed, it calls a copy of the listener set, taken
 * under the listeners' own monitor and outside the write lock.
 */
package analytics.identity

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class DefaultIdentityStore : IdentityStore {
    private val lock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()
    private val listenerLock = Any()
    private val listeners: MutableSet<(Identity) -> Unit> = mutableSetOf()

    /**
     * The editor works on a snapshot, so commit overwrites any change made to the store since edit
     * was called.
     */
    override fun edit(): IdentityStore.IdentityEditor = StoreEditor(getIdentity(), this)

    /**
     * Sets the complete identity object to this store and notifies observers if needed
     */
    override fun setIdentity(identity: Identity) {
        val oldIdentity = getIdentity()
        val rl = lock.readLock()
        var readCount = 0
        // Releasing read lock to obtain write lock when needed
        if (lock.writeHoldCount == 0) readCount = lock.readHoldCount
        // A read lock cannot be upgraded, so this thread's read holds are dropped before it takes
        // the write lock and are retaken afterwards; if the thread already holds the write lock,
        // none are dropped.
        repeat(readCount) { rl.unlock() }
        lock.writeLock().lock()
        try {
            this.identity = identity
        } finally {
            repeat(readCount) { rl.lock() }
            lock.writeLock().unlock()
        }

        // Notify outside of exclusive lock
        if (identity != oldIdentity) {
            val set = synchronized(listenerLock) { listeners.toSet() }
            set.forEach { it(identity) }
        }
    }

    /**
     * Obtains the current identity
     */
    fun getIdentity(): Identity {
        lock.readLock().withLock {
            return this.identity
        }
    }

    private class StoreEditor(
        identity: Identity,
        private val store: DefaultIdentityStore
    ) : IdentityStore.IdentityEditor {
        private var userId: String? = identity.userId
        private var deviceId: String? = identity.deviceId
        private var userProperties: Map<String, Any?> = identity.userProperties

        override fun setUserId(userId: String?): IdentityStore.IdentityEditor {
            this.userId = userId
            return this
        }

        /**
         * Actions run in the map's iteration order, and names other than $set, $unset and
         * $clearAll are ignored.
         */
        override fun applyActions(actions: Map<String, Map<String, Any?>>): IdentityStore.IdentityEditor {
            val userProperties = this.userProperties.toMutableMap()
            actions.forEach { (action, actionUserProperties) ->
                when (action) {
                    "\$set" -> {
                        userProperties.putAll(actionUserProperties)
                    }

                    "\$unset" -> {
                        // Only keys matter here: $unset with age mapped to 1 removes age whatever
                        // its stored value.
                        actionUserProperties.forEach { (action, _) -> userProperties.remove(action) }
                    }

                    "\$clearAll" -> {
                        userProperties.clear()
                    }
                }
            }
            this.userProperties = userProperties

            return this
        }

        override fun commit() {
            store.setIdentity(Identity(userId, deviceId, userProperties))
        }
    }
}
