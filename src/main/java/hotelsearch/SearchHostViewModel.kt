/*
 * Passes the application to its base and adds nothing of its own.
 */
package hotelsearch

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel

class SearchHostViewModel(
    private val context: Application
) : LegacyBaseViewModel(context) {
}
