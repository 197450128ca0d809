/*
 * Builds the property delegate for a preferences DataStore. By default there is no corruption
 * handler and no migrations, and the scope runs on the IO dispatcher under a SupervisorJob.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Each call creates a separate delegate with its own cache, so two delegates given the same name
 * would each build their own store over one file.
 */
public fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return PreferenceDataStoreDelegate(
        name,
        corruptionHandler,
        produceMigrations,
        scope
    )
}
