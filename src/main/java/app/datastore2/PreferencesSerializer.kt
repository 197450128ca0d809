/*
 * Parses stored preferences from a stream. A protobuf parse failure is rethrown as DataStore's
 * CorruptionException, so a configured corruption handler can act on it.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

public sealed class PreferencesSerializer {
    public companion object {
        public fun readFrom(input: InputStream): PreferenceMap =
            try {
                PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Other exceptions from parsing pass through unchanged.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
    }
}
