/*
 * Lets code without a Context read string resources, either plain or formatted.
 */
package app.common.observable

import androidx.annotation.StringRes

interface ResourceAccessor {

  fun getString(@StringRes resId: Int): String

  fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String
}
