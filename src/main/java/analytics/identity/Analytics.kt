/*
 * Keeps one Analytics per instance name, each with its own identity store and session; getInstance
 * creates the entry on first request under a shared lock.
 */
package analytics.identity

class Analytics private constructor() {
    val identityStore: IdentityStore = DefaultIdentityStore()

    val session: Session = DefaultSession()

    companion object {
        private val instanceLock = Any()
        private val instances: MutableMap<String, Analytics> = mutableMapOf()

        @JvmStatic
        fun getInstance(instanceName: String): Analytics {
            return synchronized(instanceLock) {
                instances.getOrPut(instanceName) {
                    Analytics()
                }
            }
        }
    }
}
