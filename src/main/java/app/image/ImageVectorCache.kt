/*
 * Caches ImageVector entries by theme and resource id behind weak references, so the garbage
 * collector can reclaim them. get returns null for a missing entry and also for one that has been
 * collected.
 */
package app.image

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {

    data class Key(private val theme: Resources.Theme, private val id: Int)

    private val imageCache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    internal fun clear() {
        imageCache.clear()
    }

    internal operator fun get(key: Key): ImageVectorEntry? = imageCache[key]?.get()

    internal fun evictForConfigChange(configChange: Int) {
        imageCache.entries.removeAll { (_, entry) ->
            val config = entry.get()
            // Removes the entry if it was already collected, or if needNewResources reports that
            // this change touches any of the entry's configFlags.
            config == null || Configuration.needNewResources(configChange, config.configFlags)
        }
    }

    internal fun put(cacheKey: Key, imageVectorEntry: ImageVectorEntry) {
        imageCache[cacheKey] = WeakReference(imageVectorEntry)
    }

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )
}
