/*
 * Lazily builds one preferences DataStore per delegate and returns that same store for every
 * Context that reads the property. The first read runs the migration factory with the application
 * context. It then creates the store over the file from preferencesFile and caches it, so later
 * reads skip creation entirely.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class PreferenceDataStoreDelegate internal constructor(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    private var cached: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking: the unlocked read is cheap once the store exists, and the second
        // check inside the lock stops two racing threads from each creating a store over the same
        // file.
        return cached ?: synchronized(lock) {
            cached ?: run {
                // Only the application context is captured, so the cached store holds no reference
                // to whichever context first read the property.
                val applicationContext = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesFile(name)
                }.also { cached = it }
            }
        }
    }
}
