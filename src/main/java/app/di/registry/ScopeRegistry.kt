package app.di.registry

import org.koin.core.Koin

/**
 * A registry bound to a Koin instance, backed by a hash map.
 */
class ScopeRegistry(private val _koin: Koin) {

    /**
     * Untyped keys and values; putting an existing key replaces its value.
     */
    private val instances = HashMap<Any, Any>()

}
