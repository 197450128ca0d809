/*
 * Implements ResourceAccessor by passing resource ids and format arguments straight to the given
 * Context's getString.
 */
package app.common.observable

import android.content.Context
import androidx.annotation.StringRes

class ResourceStringProvider(private val context: Context) : ResourceAccessor {

  override fun getString(@StringRes resId: Int): String =
    context.getString(resId)

  override fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
    context.getString(resId, *formatArgs)
}
