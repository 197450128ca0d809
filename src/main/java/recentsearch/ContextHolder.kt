/*
 * Holds an Application as a ContextProvider and adds no members of its own.
 */
package recentsearch

import android.app.Application
import appcontext.ContextProvider

class ContextHolder(private val context: Application) : ContextProvider
