package recentsearch

import android.app.Application
import components.Component

/**
 * Holds the Application, so it outlives any Activity.
 */
class ContextHolder(private val context: Application) : Component
